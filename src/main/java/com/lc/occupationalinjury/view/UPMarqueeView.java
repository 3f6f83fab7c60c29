/*
 * Shows one child at a time and moves to the next every 3 seconds. Each change slides the new view
 * up from below while the old one slides up out of sight. setViews replaces all children and
 * starts the cycle only when there is more than one.
 */
package com.lc.occupationalinjury.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 向上滚动的头条
 */
public class UPMarqueeView extends ViewFlipper {

    public UPMarqueeView(Context context) {
        this(context, null);
    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each item stays for 3000 ms; the 500 ms slide runs within that interval.
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        // Offsets are fractions of the view's own height: the incoming view goes from 1 (one
        // height below) to 0, and the outgoing one from 0 to -1 (one height above).
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(500);
        return a;
    }

    public void setViews(List<View> views) {
        // Stops the cycle before the children are replaced, so no flip runs over a half-built
        // list.
        stopFlipping();
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        // With zero or one view the flipper stays still, because sliding a single item would only
        // replace it with itself.
        if (views.size() > 1) startFlipping();
    }
}
