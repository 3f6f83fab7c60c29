/*
 * Submits a login-password change to CHANGE_PASSWORD with the old password, the new one and its
 * repeat, and maps the reply onto BaseDataResult.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.base.BaseDataResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * ***修改登录密码***
 */
@HttpInlet(ApiConn.CHANGE_PASSWORD)
public class ChangePasswordPost extends BaseAsyPost<BaseDataResult> {

	public String old_password;

	public String password;

	/**
	 * This class does not compare password with repassword; both are carried exactly as the caller
	 * sets them.
	 */
	public String repassword;

	public ChangePasswordPost(AsyCallBack<BaseDataResult> callBack) {
		super(callBack);
	}

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
