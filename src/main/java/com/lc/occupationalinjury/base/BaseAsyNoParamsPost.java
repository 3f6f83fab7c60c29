/*
 * Base for POST requests that attach no login token on their own: response headers are ignored,
 * and parser copies the reply's msg into the inherited TOAST field and yields null. A token header
 * is added only through refreshToken, and execute hands off to the parent without touching
 * headers.
 */
package com.lc.occupationalinjury.base;

import android.content.Context;

import com.lc.occupationalinjury.MyApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyPost;
import com.zcx.helper.http.note.HttpServer;

import okhttp3.Headers;

import org.json.JSONObject;

@HttpServer("https://api.example/api/")
public class BaseAsyNoParamsPost<T> extends AsyPost<T> {

    public BaseAsyNoParamsPost(AsyCallBack<T> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected void parserHeaders(Headers headers) {
    }

    @Override
    protected T parser(JSONObject jsonObject) throws Exception {
        // Runs on every reply, so TOAST holds the latest message, or an empty string when msg is
        // absent, since optString returns "" then.
        TOAST = jsonObject.optString("msg");
        if (jsonObject.optInt("code") != -200) {
            jsonObject.optInt("code");
        }
        return null;
    }

    private void toLogin() {
        MyApplication.basePreferences.saveToken("");
        MyApplication.basePreferences.saveAvatar("");
        MyApplication.basePreferences.saveMemberId("");
        MyApplication.basePreferences.saveNickname("");
    }

    public void refreshToken(String token) {
        header("token",token);
    }

    @Override
    public void execute(Context context, boolean isShow, int what, Object object) {
        super.execute(context, isShow, what, object);
    }
}
