/*
 * Custom views for the app's screens: a password field, a scaling tab title, an upward-scrolling
 * headline flipper and a password-visibility toggle. MyPassWord switches between masked and plain
 * display and returns its trimmed text. When the text is empty, or differs from a second field, it
 * toasts and throws instead.
 */
package com.lc.occupationalinjury.view;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lc.occupationalinjury.utils.MToast;

/**
 * 密码输入框
 */
public class MyPassWord extends EditText {

    public MyPassWord(Context context) {
        super(context);
    }

    public MyPassWord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true 隐藏密码，false 明文显示
     */
    public void isPassword(boolean hide) {
        setTransformationMethod(hide ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        // Moves the cursor back to the end of the text after the display mode changes, so typing
        // continues where it left off.
        setSelection(length());
    }

    /**
     * 取输入的密码：为空时提示 hint，与 other 不一致时提示，并抛出异常
     */
    public String getTextString(MyPassWord other) throws Exception {
        // Trimmed first, so input of only spaces counts as empty, and "abc " matches "abc" in the
        // comparison below.
        String text = getText().toString().trim();
        if (text.length() == 0) {
            // A field without a hint still toasts and throws, with an empty message.
            String hint = getHint() == null ? "" : getHint().toString();
            MToast.show(hint);
            throw new Exception(hint);
        }
        // A null other skips the match check, so a single field only needs to be non-empty.
        if (other != null && !text.equals(other.getText().toString().trim())) {
            MToast.show("两次密码输入不一致");
            throw new Exception("两次密码输入不一致");
        }
        return text;
    }
}
