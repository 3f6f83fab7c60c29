// Stand-in for the zcx helper library com.zcx.helper (not served): scales a view tree from the 720-px design width.
package com.zcx.helper.scale;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ScaleScreenHelperFactory {

    private static final ScaleScreenHelperFactory INSTANCE = new ScaleScreenHelperFactory();

    public static ScaleScreenHelperFactory getInstance() {
        return INSTANCE;
    }

    public void loadViewGroup(ViewGroup group) {
        load(group, group.getResources().getDisplayMetrics().widthPixels / 720f);
    }

    private void load(View v, float s) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p != null) {
            if (p.width > 0) p.width = (int) (p.width * s);
            if (p.height > 0) p.height = (int) (p.height * s);
            if (p instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) p;
                m.setMargins((int) (m.leftMargin * s), (int) (m.topMargin * s), (int) (m.rightMargin * s), (int) (m.bottomMargin * s));
            }
            v.setLayoutParams(p);
        }
        v.setPadding((int) (v.getPaddingLeft() * s), (int) (v.getPaddingTop() * s), (int) (v.getPaddingRight() * s), (int) (v.getPaddingBottom() * s));
        if (v instanceof TextView) ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) v).getTextSize() * s);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) load(((ViewGroup) v).getChildAt(i), s);
        }
    }
}
