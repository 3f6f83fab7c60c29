/*
 * Pairs the tab titles with the fragments by index, so both arrays must keep the same order and
 * length. Tab 0 shows HomeFragment2, followed by GuideFragment, AnswerFragment and MyFragment.
 */
package com.lc.occupationalinjury.activity

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.bean_entity.tab.TabEntity
import com.lc.occupationalinjury.fragment.AnswerFragment
import com.lc.occupationalinjury.fragment.GuideFragment
import com.lc.occupationalinjury.fragment.HomeFragment2
import com.lc.occupationalinjury.fragment.MyFragment

/**
 * 首页：四个标签页，在同一容器中 show/hide 切换
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_layout)
        // The home screen shows no shared title bar above the tabs.
        findViewById<View>(R.id.base_title_layout).visibility = View.GONE
        val titles = arrayOf("首页", "办事指南", "答题", "我的")
        val tabs = ArrayList<CustomTabEntity>()
        // One TabEntity per title, in title order, so tab i matches fragments[i].
        for (title in titles) tabs.add(TabEntity(title, 0, 0))
        val fragments = arrayListOf<Fragment>(HomeFragment2(), GuideFragment(), AnswerFragment(), MyFragment())
        // The tab layout adds every fragment once and switches them with show/hide.
        findViewById<CommonTabLayout>(R.id.main_tablayout).setTabData(tabs, this, R.id.main_container, fragments)
    }
}
