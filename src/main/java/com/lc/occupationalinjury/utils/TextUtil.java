/*
 * Text helpers: a blank check, which ImageUtils uses, and a left-to-right gradient for a
 * TextView's text.
 */
package com.lc.occupationalinjury.utils;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class TextUtil {

    /**
     * null 或空白
     */
    public static boolean isNull(String s) {
        // trim makes whitespace-only strings count as null, so "  " gives true.
        return s == null || s.trim().length() == 0;
    }

    /**
     * 文字从左到右渐变
     */
    public static void setGradient(TextView tv, int startColorRes, int endColorRes) {
        // The gradient spans only the current text's measured width, so it must be reapplied after
        // the text changes; CLAMP keeps the end colour beyond that width.
        float width = tv.getPaint().measureText(tv.getText().toString());
        tv.getPaint().setShader(new LinearGradient(0, 0, width, 0,
                ContextCompat.getColor(tv.getContext(), startColorRes),
                ContextCompat.getColor(tv.getContext(), endColorRes), Shader.TileMode.CLAMP));
        tv.invalidate();
    }
}
