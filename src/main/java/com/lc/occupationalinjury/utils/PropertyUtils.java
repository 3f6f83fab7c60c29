/*
 * Reads the status bar height from the platform's status_bar_height dimen. It returns 0 for a null
 * context or when the resource id isn't found.
 */
package com.lc.occupationalinjury.utils;

import android.content.Context;

public class PropertyUtils {

    /**
     * 状态栏高度（px）
     */
    public static int getNoticeHeight(Context context) {
        if (context == null) return 0;
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
