/*
 * Base for authenticated POST requests that keep the login token in step with stored preferences.
 * The stored token is set at construction and read again in execute. A token returned in response
 * headers is saved and applied. A reply code of -200 or -201 clears the saved login fields and
 * broadcasts a MyLoginEvent so other parts of the app can react.
 */
package com.lc.occupationalinjury.base;

import android.content.Context;
import android.text.TextUtils;

import com.lc.occupationalinjury.MyApplication;
import com.lc.occupationalinjury.eventbus.MyLoginEvent;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyPost;
import com.zcx.helper.http.note.HttpServer;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@HttpServer("https://api.example/api/")
public class BaseAsyPost<T> extends AsyPost<T> {

    public String post_from = "Android";

    public BaseAsyPost(AsyCallBack<T> asyCallBack) {
        super(asyCallBack);
        header("token", MyApplication.basePreferences.getToken());
    }

    @Override
    protected void parserHeaders(Headers headers) {
        // TextUtils.isEmpty treats a missing header (null) as empty, so equals only runs on a real
        // value, and "500" is never stored as a token.
        if (!TextUtils.isEmpty(headers.get("token")) && !headers.get("token").equals("500")) {
            MyApplication.basePreferences.saveToken(headers.get("token"));
            header("token", headers.get("token"));
            refreshToken(headers.get("token"));
        }
    }

    @Override
    protected T parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("msg");
        if (jsonObject.optInt("code") == -200 || jsonObject.optInt("code") == -201) {
            toLogin();
        }
        return null;
    }

    private void toLogin() {
        MyApplication.basePreferences.saveToken("");
        MyApplication.basePreferences.saveAvatar("");
        MyApplication.basePreferences.saveMemberId("");
        MyApplication.basePreferences.saveNickname("");

        EventBus.getDefault().post(new MyLoginEvent(0));
    }

    public void refreshToken(String token) {
        header("token",token);
    }

    @Override
    public void execute(Context context, boolean isShow, int what, Object object) {
        // Reading preferences again here means a token saved after this object was built, for
        // example from another request's reply, is the one sent.
        header("token", MyApplication.basePreferences.getToken());
        super.execute(context, isShow, what, object);
    }
}
