/*
 * Builds a screen of two tabs, with a MagicIndicator title strip above a ViewPager2 whose pages
 * come from template fragments. initViews fills the title and template lists and installs a
 * navigator adapter that reads the titles. It then installs a pager adapter that builds each real
 * page from a template's class and arguments, and passes both views to ViewPager2Helper.bind. A
 * tapped title moves the pager to its own index. All of this needs the fragment's view, so it runs
 * from onViewCreated.
 */
package com.lc.occupationalinjury.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ConvertUtils
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.base.BaseFragment
import com.lc.occupationalinjury.utils.ViewPager2Helper
import com.lc.occupationalinjury.view.ScaleTransitionPagerTitleView
import java.util.ArrayList
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class GuideFragment : BaseFragment() {
    /**
     * Title i labels page i, and the size of this list is the tab count the navigator reports.
     */
    private val titles = ArrayList<String>()
    /**
     * These are templates: the pager never shows these objects, and createFragment reads only
     * their class and arguments.
     */
    var fragments: ArrayList<Fragment> = ArrayList()
    override fun layoutId(): Int {
        return R.layout.fragment_guide_layout
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because initViews calls requireView and viewLifecycleOwner, which are only
        // valid once the view exists.
        initViews()
    }

    /**
     * Each call refills both lists, so a recreated view starts again from two tabs. The indicator
     * and pager adapters read the lists' current sizes.
     */
    fun initViews() {
        titles.clear()
        fragments.clear()
        titles.add("办事指南")
        titles.add("联系方式")
        var fragment: WorkGuideFragment = WorkGuideFragment()
        val bundle = Bundle()
        // Each template carries its tab index under "position", which createFragment copies into
        // the page it builds.
        bundle.putInt("position", 0)
        fragment.arguments = bundle
        fragments.add(fragment)
        var fragment2: WorkGuide2Fragment = WorkGuide2Fragment()
         val bundle2 = Bundle()
        bundle2.putInt("position", 1)
        fragment2.arguments = bundle2
        fragments.add(fragment2)
        val commonNavigator = CommonNavigator(context)
        // In adjust mode the navigator divides the strip's width among the titles instead of
        // letting them scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.setBackgroundColor(resources.getColor(R.color.white))
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.textSize = 16f
                // Normal and selected colours are the same, so the indicator line's colour is what
                // marks the selected tab.
                simplePagerTitleView.normalColor = context.resources.getColor(R.color.black)
                simplePagerTitleView.selectedColor = context.resources.getColor(R.color.black)
                // Each title captures its own index and looks the pager up by id on every tap.
                simplePagerTitleView.setOnClickListener { requireView().findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(index) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // Radius and height are both 2 dp converted to pixels, and wrap-content mode makes
                // the line as wide as the title's content.
                indicator.roundRadius = ConvertUtils.dp2px(2f).toFloat()
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.lineHeight = ConvertUtils.dp2px(2f).toFloat()
                indicator.setColors(
                    ContextCompat.getColor(context, R.color.main_color),
                    ContextCompat.getColor(context, R.color.main_color),
                )
                return indicator
            }
        }
        requireView().findViewById<MagicIndicator>(R.id.integral_indicator).navigator = commonNavigator
        var viewPager = requireView().findViewById<ViewPager2>(R.id.viewpager)
        // Pages are owned by childFragmentManager and follow the view's lifecycle rather than the
        // fragment's.
        viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount(): Int {
                return fragments.size
            }
            // Returns a new instance of the page built for each position, with its arguments.
            override fun createFragment(position: Int): Fragment {
                // The arguments are copied into a new Bundle, so a page and its template don't
                // share one bundle, and each class needs a public no-argument constructor.
                return fragments[position].javaClass.newInstance().apply { arguments = Bundle(fragments[position].arguments) }
            }
        }

        // Bound last, after both the navigator and the pager adapter are in place.
        ViewPager2Helper.bind(
            requireView().findViewById(R.id.integral_indicator),
            requireView().findViewById(R.id.viewpager)
        )
    }

}
