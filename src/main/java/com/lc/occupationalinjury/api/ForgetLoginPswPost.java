/*
 * Resets a forgotten login password by sending phone, SMS code and new password to
 * FORGET_LOGIN_PSW, then maps the reply onto BaseDataResult. FORGET_LOGIN_PSW is the same sms/send
 * path as INLET_MEMBER_GET_CODE.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.base.BaseDataResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 忘记登录密码
 */
@HttpInlet(ApiConn.FORGET_LOGIN_PSW)
public class ForgetLoginPswPost extends BaseAsyPost<BaseDataResult> {

    /**
     * phone 手机号
     * code 验证码
     * password 新密码
     */

    public String phone;

    public String code;

    public String password;

    public ForgetLoginPswPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            // Any exception from mapping is printed and becomes a null result.
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
