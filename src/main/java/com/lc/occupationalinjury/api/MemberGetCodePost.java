/*
 * Requests an SMS verification code at INLET_MEMBER_GET_CODE for phone, keeps the server's msg in
 * TOAST, and maps the reply onto SmsCodeResult. type defaults to login.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.httpresult.SmsCodeResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 会员入驻--获取验证码
 */
@HttpInlet(ApiConn.INLET_MEMBER_GET_CODE)
public class MemberGetCodePost extends BaseAsyPost<SmsCodeResult> {

    /**
     * phone 手机号
     * type 验证码类型，默认login
     */

    public String phone;
    /**
     * The default login applies whenever the caller leaves this field unchanged.
     */
    public String type = "login";


    public MemberGetCodePost(AsyCallBack<SmsCodeResult> callBack) {
        super(callBack);
    }

    @Override
    protected SmsCodeResult parser(JSONObject o) throws Exception {
        super.parser(o);

        // optString yields an empty string if msg is missing.
        this.TOAST=o.optString("msg");
        try {
            return JsonUtil.parseJsonToBean(o.toString(), SmsCodeResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
