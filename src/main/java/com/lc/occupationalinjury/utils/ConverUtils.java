/*
 * Resizes a view by rewriting its layout params' height, so the view must already have params,
 * such as after inflating into a parent.
 */
package com.lc.occupationalinjury.utils;

import android.view.View;
import android.view.ViewGroup;

public class ConverUtils {

    /**
     * 把占位 View 的高度设为状态栏高度
     */
    public static void setStatusBarHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
