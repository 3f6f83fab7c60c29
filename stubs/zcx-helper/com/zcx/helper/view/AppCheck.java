// Stand-in for the zcx helper library com.zcx.helper (not served): an ImageView that a click checks and unchecks.
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AppCheck extends ImageView {

    public interface OnCheckChangeListener {
        void onCheckChange(View v, boolean checked);
    }

    private boolean checked;
    private OnCheckChangeListener listener;

    public AppCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        return super.performClick();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
        if (listener != null) listener.onCheckChange(this, checked);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.listener = listener;
    }
}
