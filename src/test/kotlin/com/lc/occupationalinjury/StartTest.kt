/*
 * Launches the main screen and checks its four tab titles, then waits for the home data and
 * compares each banner, the marquee and every article or video list against expected counts and
 * first titles. It then calls the swipe layout's refresh listener twice, the second time after
 * serverDown, and expects the icon grid back at five entries both times. Last, it clicks the
 * fourth tab and expects the home fragment hidden, the my fragment shown and tab 3 current.
 */
package com.lc.occupationalinjury

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyco.tablayout.CommonTabLayout
import com.lc.occupationalinjury.activity.MainActivity
import com.lc.occupationalinjury.fragment.HomeFragment2
import com.lc.occupationalinjury.fragment.MyFragment
import com.lc.occupationalinjury.view.UPMarqueeView
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : ScreenTestBase() {
    @Test
    fun startShowsTabsAndFillsHome() {
        val main = launch(MainActivity::class.java)
        val tabs = main.findViewById<CommonTabLayout>(R.id.main_tablayout)
        assertEquals(listOf("首页", "办事指南", "答题", "我的"), (0 until tabs.tabCount).map { tabs.getTitleView(it).text.toString() })
        val icons = main.findViewById<RecyclerView>(R.id.top_recycle_view)
        // The icon grid reaching five entries is taken as the sign that the home data arrived; the
        // banners and lists below are read only after that.
        waitUntil("home data") { data(icons).size == 5 }
        assertEquals(2, main.findViewById<Banner<*, *>>(R.id.home_banner_banner).realCount)
        assertEquals(1, main.findViewById<Banner<*, *>>(R.id.home_adv_banner).realCount)
        val marquee = main.findViewById<UPMarqueeView>(R.id.home_tt_up)
        assertEquals(listOf("工伤保险条例要点解读", "高处作业安全须知", "市工伤预防培训班顺利开班"),
            (0 until marquee.childCount).map { text(marquee.getChildAt(it), R.id.tv1) })
        assertEquals("工伤短剧", text(row(icons, 4), R.id.item_kingkong_tv))
        // Each triple is a list's view id, its expected number of entries and the title of its
        // first row.
        for ((id, n, first) in listOf(Triple(R.id.recyclerView, 3, "工伤保险条例要点解读"), Triple(R.id.videoRecyclerView, 4, "安全帽的正确佩戴"),
                Triple(R.id.recyclerView3, 3, "市工伤预防培训班顺利开班"), Triple(R.id.recyclerView4, 3, "高处作业安全须知"), Triple(R.id.recyclerView5, 4, "工伤预防宣传片"))) {
            val rv = main.findViewById<RecyclerView>(id)
            assertEquals(n, data(rv).size)
            assertEquals(first, text(row(rv, 0), R.id.item_article_title_tv))
        }

        // pull to refresh reloads every list; with the server unreachable the content stays
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field, so a refresh can be started without a touch gesture.
        val onRefresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener
        (icons.adapter as BaseQuickAdapter<*, *>).setNewInstance(null)
        for (down in listOf(false, true)) {
            if (down) serverDown()
            // Calling the listener directly does not turn the spinner on, so it is set by hand;
            // otherwise the wait below would pass at once without waiting for the reload.
            swipe.isRefreshing = true
            onRefresh.onRefresh()
            waitUntil("refresh") { !swipe.isRefreshing }
            assertEquals(5, data(icons).size)
        }

        (tabs.getChildAt(0) as ViewGroup).getChildAt(3).performClick()
        val fragments = main.supportFragmentManager.fragments
        // Hiding rather than removal is what gets checked, so both fragments must still be in the
        // manager after the switch.
        waitUntil("tab switch") { fragments.first { it is HomeFragment2 }.isHidden }
        assertFalse(fragments.first { it is MyFragment }.isHidden)
        assertEquals(3, tabs.currentTab)
    }
}
