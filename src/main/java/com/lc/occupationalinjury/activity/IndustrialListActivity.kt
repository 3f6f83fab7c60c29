/*
 * Shows two tabs over a ViewPager2, and each page is an IndustrialFragment told its index through
 * a position argument. initView fills titles and fragments in matching order. It builds a
 * MagicIndicator navigator whose tab count comes from titles, and gives the pager an adapter that
 * serves the prebuilt fragments by index. Tapping tab i calls setCurrentItem(i), and
 * ViewPager2Helper.bind receives both the indicator and the pager. For that reason titles and
 * fragments must stay the same length and order.
 */
package com.lc.occupationalinjury.activity

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ConvertUtils
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.fragment.IndustrialFragment
import com.lc.occupationalinjury.utils.ViewPager2Helper
import com.lc.occupationalinjury.view.ScaleTransitionPagerTitleView

import java.util.ArrayList

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class IndustrialListActivity : BaseActivity() {
    private val titles = ArrayList<String>()
    var fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_industrial_list_layout)

        setTitleName("工伤短剧", R.color.white)
        setTitleBackground(R.color.main_color)

        initView()
    }

    private fun initView(){
        titles.add("宣传片")
        titles.add("常见问题")

        // Each fragment gets its own fresh Bundle; position 0 pairs with the first title and
        // position 1 with the second.
        var fragment = IndustrialFragment()
        var bundle = Bundle()
        bundle.putInt("position",0)
        fragment.setArguments(bundle)
        fragments.add(fragment)

        fragment = IndustrialFragment()
        bundle = Bundle()
        bundle.putInt("position",1)
        fragment.setArguments(bundle)
        fragments.add(fragment)

        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the tabs across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true)
        commonNavigator.setBackgroundColor(resources.getColor(R.color.white))
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.setText(titles[index])
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
                // Normal and selected colors are both black, so the indicator line, not the text
                // color, marks the current tab.
                colorTransitionPagerTitleView.setNormalColor(resources.getColor(R.color.black))
                colorTransitionPagerTitleView.setSelectedColor(resources.getColor(R.color.black))
                colorTransitionPagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // index is the tab position captured for this title, so the tap moves the
                        // pager to the fragment at that same index.
                        findViewById<ViewPager2>(R.id.viewpager2).setCurrentItem(index)
                    }
                })
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.lineHeight = ConvertUtils.dp2px(2f).toFloat()
                // MODE_WRAP_CONTENT sizes the line to the title's content; height and corner
                // radius are both 2 dp converted to pixels.
                linePagerIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                linePagerIndicator.roundRadius = ConvertUtils.dp2px(2f).toFloat()
                linePagerIndicator.setColors(ContextCompat.getColor(this@IndustrialListActivity, R.color.main_color), ContextCompat.getColor(this@IndustrialListActivity,R.color.main_color))
                return linePagerIndicator
            }
        }
        findViewById<MagicIndicator>(R.id.integral_indicator).setNavigator(commonNavigator)

        findViewById<ViewPager2>(R.id.viewpager2).adapter = object : FragmentStateAdapter(
            this.supportFragmentManager,
            this.lifecycle
        ) {
            override fun createFragment(position: Int): Fragment {
                // Returns the instances built in initView rather than new ones, so position must
                // fall within fragments, which holds two entries.
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        ViewPager2Helper.bind(findViewById<MagicIndicator>(R.id.integral_indicator), findViewById<ViewPager2>(R.id.viewpager2))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
