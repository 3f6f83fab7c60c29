/*
 * Logs in with phone and password at LOGIN_POST and maps the body onto LoginResult. The response's
 * token header is copied into the token field, and it is saved through
 * MyApplication.basePreferences only when TextUtil.isNull does not flag it.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.MyApplication;
import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.httpresult.LoginResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.lc.occupationalinjury.utils.TextUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import okhttp3.Headers;

import org.json.JSONObject;

@HttpInlet(ApiConn.LOGIN_POST)
public class LoginPost extends BaseAsyPost<LoginResult> {

	/**
	 * 手机号
	 */
	public String phone;

	/**
	 * 密码
	 */
	public String password;

	public String token = "";

	public LoginPost(AsyCallBack<LoginResult> callBack) {
		super(callBack);

	}


	@Override
	public void parserHeaders(Headers headers) {
		token = headers.get("token");
		// Headers.get returns null when the header is absent, so token may become null despite its
		// empty default.
		if (!TextUtil.isNull(token)) {
			MyApplication.basePreferences.saveToken(token);
		}
	}

	@Override
	protected LoginResult parser(JSONObject o) throws Exception {
		super.parser(o);
		try {
			return JsonUtil.parseJsonToBean(o.toString(), LoginResult.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
