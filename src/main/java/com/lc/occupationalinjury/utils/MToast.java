/*
 * Shows a short toast through the application object, so it needs no activity; null or empty
 * messages are skipped.
 */
package com.lc.occupationalinjury.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.lc.occupationalinjury.MyApplication;

public class MToast {

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(MyApplication.application, msg, Toast.LENGTH_SHORT).show();
    }
}
