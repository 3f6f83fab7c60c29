// Stand-in for MagicIndicator's LinePagerIndicator (library not served): a rounded line under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_WRAP_CONTENT = 1;
    private static final ArgbEvaluator ARGB = new ArgbEvaluator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<View> titles = Collections.emptyList();
    private List<Integer> colors;
    private int mode, position;
    private float lineHeight, roundRadius, offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        titles = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        offset = 0;
        invalidate();
    }

    private float[] edges(View v) {
        float l = v.getLeft(), r = v.getRight();
        // Every mode other than MODE_WRAP_CONTENT spans the title's full width here; the library
        // also has MODE_EXACTLY, which draws a line of a set width.
        if (mode == MODE_WRAP_CONTENT) {
            float w = v instanceof TextView
                    ? ((TextView) v).getPaint().measureText(((TextView) v).getText().toString())
                    : v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();
            float mid = (l + r) / 2;
            l = mid - w / 2;
            r = mid + w / 2;
        }
        return new float[]{l, r};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (position >= titles.size()) return;
        float[] from = edges(titles.get(position));
        float[] to = edges(titles.get(Math.min(position + 1, titles.size() - 1)));
        if (colors != null && !colors.isEmpty()) {
            int n = colors.size();
            paint.setColor((Integer) ARGB.evaluate(offset, colors.get(position % n), colors.get((position + 1) % n)));
        }
        rect.set(from[0] + (to[0] - from[0]) * offset, getHeight() - lineHeight, from[1] + (to[1] - from[1]) * offset, getHeight());
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
