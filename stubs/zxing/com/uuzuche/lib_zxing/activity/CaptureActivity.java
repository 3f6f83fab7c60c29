// Plain stand-in for the camera QR scanner of lib_zxing (a device, not served): says no camera is available and
// returns RESULT_CANCELED with no result.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("没有可用的摄像头，无法扫码");
        text.setOnClickListener(v -> finish());
        setContentView(text);
        setResult(RESULT_CANCELED);
    }
}
