// Stand-in for the zcx helper library com.zcx.helper (not served): a code button counting down 60 s.
package com.zcx.helper.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class AppGetVerification extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence text;
    private int left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left == 0) {
                setText(text);
                text = null;
                setEnabled(true);
            } else {
                setText(left-- + "s");
                handler.postDelayed(this, 1000);
            }
        }
    };

    public AppGetVerification(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        if (text != null) return;
        text = getText();
        left = 60;
        setEnabled(false);
        tick.run();
    }
}
