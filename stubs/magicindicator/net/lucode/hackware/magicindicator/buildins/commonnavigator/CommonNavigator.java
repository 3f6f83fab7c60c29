// Stand-in for MagicIndicator's CommonNavigator (library not served): a row of the adapter's titles with its indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private static final int MATCH = LayoutParams.MATCH_PARENT, WRAP = LayoutParams.WRAP_CONTENT;
    private final List<View> titles = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode, attached;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    /** Adjust mode shares the width evenly between the titles; otherwise each takes its own width. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (attached) build();
    }

    private void build() {
        removeAllViews();
        titles.clear();
        indicator = null;
        if (adapter == null) return;
        Context c = getContext();
        LinearLayout row = new LinearLayout(c);
        // The title row sits straight in this FrameLayout and never scrolls, unlike the library's
        // navigator, which holds its titles in a HorizontalScrollView.
        addView(row, new LayoutParams(adjustMode ? MATCH : WRAP, MATCH));
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(c, i);
            row.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, MATCH, 1) : new LinearLayout.LayoutParams(WRAP, MATCH));
            titles.add(title);
        }
        indicator = adapter.getIndicator(c);
        if (indicator != null) {
            addView((View) indicator, new LayoutParams(MATCH, MATCH));
            indicator.onPositionDataProvide(titles);
        }
        if (selected >= titles.size()) selected = 0;
        if (!titles.isEmpty()) onPageSelected(selected);
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < titles.size(); i++) {
            if (i == position) ((IPagerTitleView) titles.get(i)).onSelected(i, titles.size());
            else ((IPagerTitleView) titles.get(i)).onDeselected(i, titles.size());
        }
        if (indicator != null) indicator.onPageSelected(position);
    }
}
