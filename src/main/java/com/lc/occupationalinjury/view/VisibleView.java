/*
 * An eye-icon check view that toggles password visibility. It falls back to the eye selector
 * drawable when the layout sets no image.
 */
package com.lc.occupationalinjury.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lc.occupationalinjury.R;
import com.zcx.helper.view.AppCheck;

/**
 * 密码显示开关：选中为睁眼（显示密码）
 */
public class VisibleView extends AppCheck {

    public VisibleView(Context context) {
        this(context, null);
    }

    public VisibleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An image given in the layout wins; the selector is only applied when no drawable was
        // set.
        if (getDrawable() == null) setImageResource(R.drawable.selector_eye);
    }
}
