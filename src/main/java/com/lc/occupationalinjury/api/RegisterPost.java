/*
 * Registers a member at INLET_MEMBER_REGISTER with phone, password, repeated password and
 * nickname, and maps the reply onto RegistResult. The response's token header is copied into the
 * token field but, unlike LoginPost, it is not saved to preferences. Code that reads token must do
 * so after the headers are parsed.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.httpresult.RegistResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * 入驻会员使用注册
 */
@HttpInlet(ApiConn.INLET_MEMBER_REGISTER)
public class RegisterPost extends BaseAsyPost<RegistResult> {

    /**
     * 手机号
     */
    public String phone;

    /**
     * 密码
     */
    public String password;

    /**
     * 确认密码
     */
    public String repassword;

    /**
     * 昵称
     */
    public String nickname;

    /**
     * token一开始传空
     */
    public String token;


    public RegisterPost(AsyCallBack<RegistResult> callBack) {
        super(callBack);
    }

    @Override
    public void parserHeaders(Headers headers) {
        // Headers.get gives null when the response has no token header.
        token = headers.get("token");
    }

    @Override
    protected RegistResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), RegistResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
