// Stand-in for the zcx helper library com.zcx.helper (not served): the loading dialog of requests.
package com.zcx.helper.http;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

public class Http {

    private static final Http INSTANCE = new Http();
    private Dialog dialog;

    public static Http getInstance() {
        return INSTANCE;
    }

    void show(Context context) {
        dismiss();
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(context));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
