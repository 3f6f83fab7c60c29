/*
 * Forwards a ViewPager2's scroll and selection callbacks to a MagicIndicator, so the indicator's
 * tabs and line follow the pager without the caller writing its own callback.
 */
package com.lc.occupationalinjury.utils;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ViewPager2Helper {

    /**
     * 把 ViewPager2 的翻页事件转给指示器
     */
    public static void bind(final MagicIndicator indicator, ViewPager2 pager) {
        // Each call registers another callback, so binding the same pair twice delivers every
        // event to the indicator twice; scroll-state changes are not forwarded.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }
}
