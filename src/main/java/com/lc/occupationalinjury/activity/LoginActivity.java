/*
 * Runs the phone-and-password login screen. onViewClicked validates the input and hands it to the
 * loginPost request. On success, the request's callback saves the phone, posts a MyLoginEvent and
 * closes the screen. Other screens gate actions through CheckLoginStartActivity, which either runs
 * their callback at once or opens this screen and parks the callback in a static field that
 * onDestroy clears. The screen also links to registration and password recovery, and it launches a
 * QR scanner once the camera permission is granted, then checks the scan for an invite-code link.
 */
package com.lc.occupationalinjury.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.lc.occupationalinjury.MyApplication;
import com.lc.occupationalinjury.R;
import com.lc.occupationalinjury.api.LoginPost;
import com.lc.occupationalinjury.base.BaseActivity;
import com.lc.occupationalinjury.eventbus.MyLoginEvent;
import com.lc.occupationalinjury.httpresult.LoginResult;
import com.lc.occupationalinjury.utils.MToast;
import com.lc.occupationalinjury.utils.TextUtil;
import com.lc.occupationalinjury.view.MyPassWord;
import com.lc.occupationalinjury.view.VisibleView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.view.AppCheck;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_password_et)
    MyPassWord mPasswordEt;
    @BindView(R.id.register_btn)
    TextView registerBtn;

    @BindView(R.id.login_visibleView)
    VisibleView visibleView;
    @BindView(R.id.et_phone)
    EditText mPhoneEt;

    /**
     * Built once per activity. onViewClicked copies phone and password into it before each
     * execute, and onSuccess reads loginPost.phone back, so those fields must be set before the
     * request runs.
     */
    private LoginPost loginPost = new LoginPost(new AsyCallBack<LoginResult>() {

        @Override
        public void onSuccess(String toast, int type, LoginResult result) throws Exception {
            // A result code of 0 counts as success. Any other code only shows the server's toast
            // text and leaves the screen open.
            if (result.code == 0) {
                MyApplication.basePreferences.savePhone(loginPost.phone);
                // Subscribers on the default EventBus learn of the login through this event, and
                // finish() then returns to the screen that opened this one.
                EventBus.getDefault().post(new MyLoginEvent(1));
                finish();
            } else {
                MToast.show(toast);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            MToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        ButterKnife.bind(this);
        setTitleLayoutTransparent(true);
        setLineIsShow(false);
        setTitleName("");
        // The VisibleView check state drives masking: checked shows the password in clear text,
        // unchecked hides it again.
        visibleView.setOnCheckChangeListener(new AppCheck.OnCheckChangeListener() {
            @Override
            public void onCheckChange(View v, boolean checked) {
                mPasswordEt.isPassword(!checked);
            }
        });

    }

    @OnClick({R.id.register_btn, R.id.login_btn, R.id.forget_password_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_password_tv:
                startVerifyActivity(ForgetPasswordActivity.class);
                break;
            case R.id.register_btn:
                startVerifyActivity(RegisterActivity.class);
                break;
            // Checks run in order and stop at the first failure: empty phone, then a phone failing
            // RegexUtils' simple mobile pattern, then an empty password. Nothing is sent unless
            // all three pass.
            case R.id.login_btn:

                String phone = mPhoneEt.getEditableText().toString().trim();
                String password = mPasswordEt.getEditableText().toString().trim();

                if (TextUtil.isNull(phone)) {
                    MToast.show(context.getResources().getString(R.string.input_phone));
                    return;
                } else {
                    if (!RegexUtils.isMobileSimple(phone)) {
                        MToast.show("请输入正确的手机号码");
                        return;
                    }
                }

                if (TextUtil.isNull(password)) {
                    // Reuses the password field's hint text as the error message, so changing the
                    // hint in the layout changes this toast.
                    MToast.show(mPasswordEt.getHint().toString());
                    return;
                }
                loginPost.phone = phone;
                loginPost.password = password;
                loginPost.execute(context, true);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * PermissionGen calls this once request code 100 is granted, routed through
     * onRequestPermissionsResult above. It opens the scanner under request code 200, which
     * onActivityResult matches.
     */
    @PermissionSuccess(requestCode = 100)
    public void onCamera() {
        Intent intent = new Intent(context, CaptureActivity.class);
        startActivityForResult(intent, 200);
    }

    //点击扫一扫返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                //解析二维码
                Bundle bundle = data.getExtras();

                String result = bundle.getString("result_string");
                Log.e("扫一扫结果", result);
                // Keeps only the text after the first '='. For "a/login?invite_code=AB12", before
                // is "a/login?invite_code" (19 characters) and result becomes the substring from
                // index 20, "AB12". Scans without the marker only show a toast.
                if (result.contains("/login?invite_code=")) {
                    String before = result.substring(0, result.indexOf("="));
                    result = result.substring(before.length() + 1, result.length());
                } else {
                    MToast.show("您扫码的二维码可能不是邀请码哦~");
                    return;
                }
            }
        }
    }

    /**
     * Static, so it outlives any single activity instance. It is set only when a login is required
     * and is reset to null in onDestroy.
     */
    public static LoginCallBack loginCallBack;

    /**
     * When a token is stored, calls callBack.login() immediately and returns true. With an empty
     * token, it saves the callback, starts this activity and returns false, so callers should
     * proceed only on true.
     */
    public static boolean CheckLoginStartActivity(Context context, LoginCallBack callBack) {
        if (MyApplication.basePreferences.getToken().equals("")) {
            loginCallBack = callBack;
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        } else {
            callBack.login();
            return true;
        }
    }

    public interface LoginCallBack {
        void login();
    }


    /**
     * Clearing the static callback here drops the reference to the caller's callback once the
     * login screen goes away, whether or not the login succeeded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginCallBack = null;
    }

}
