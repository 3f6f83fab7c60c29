/*
 * Tests the guide tab of the main screen. Its two pages are fragments in a ViewPager2, with
 * WebViews that load HTML fetched from the test server, and its indicator switches between them.
 * The HTML check reads the data last passed to loadDataWithBaseURL through Robolectric's WebView
 * shadow, so no page is rendered.
 */
package com.lc.occupationalinjury

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.CommonTabLayout
import com.lc.occupationalinjury.activity.MainActivity
import com.lc.occupationalinjury.fragment.GuideFragment
import com.lc.occupationalinjury.fragment.WorkGuide2Fragment
import com.lc.occupationalinjury.fragment.WorkGuideFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class GuideTest : AppTestBase() {
    /** The guide's pages live in its own child fragment manager. */
    private fun html(guide: GuideFragment, cls: Class<out Fragment>): String? =
        guide.childFragmentManager.fragments.filterIsInstance(cls).firstOrNull()?.view?.findViewById<WebView>(R.id.webView)
            ?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }

    /**
     * Collects the TextViews among the leaves of a view tree, in child order; the indicator's tab
     * titles are found this way.
     */
    private fun texts(v: View): List<TextView> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull(v as? TextView)

    private fun guideTab(): Pair<MainActivity, GuideFragment> {
        val main = launch(MainActivity::class.java)
        // Tab 1 of the bottom bar is the guide. Laying out gives the ViewPager2, a RecyclerView
        // inside, a size so it can create its page fragments.
        main.findViewById<CommonTabLayout>(R.id.main_tablayout).currentTab = 1
        layout(main.window.decorView)
        // single() fails if the guide fragment is missing or was added twice.
        return main to main.supportFragmentManager.fragments.filterIsInstance<GuideFragment>().single()
    }

    @Test
    fun guideAndContactTabsShowServerHtml() {
        val (main, guide) = guideTab()
        waitUntil("work guide html") { html(guide, WorkGuideFragment::class.java)?.contains("<h3>工伤认定办事指南</h3>") == true }
        texts(main.findViewById(R.id.integral_indicator)).first { it.text.toString() == "联系方式" }.performClick()
        // Advances the main looper's clock by a second so the pager's timed page switch completes
        // before the next layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        layout(main.window.decorView)
        waitUntil("contact html") { html(guide, WorkGuide2Fragment::class.java)?.contains("工伤预防咨询电话：12333") == true }
    }

    @Test
    fun recreatedViewKeepsTwoTabsWithNewPages() {
        val (main, guide) = guideTab()
        // Detaching and re-attaching destroys and rebuilds the fragment's view. The checks below
        // make sure the rebuilt indicator has exactly two tabs and the pager gets a fresh adapter.
        main.supportFragmentManager.beginTransaction().detach(guide).commitNow()
        main.supportFragmentManager.beginTransaction().attach(guide).commitNow()
        layout(main.window.decorView)
        val adapter = guide.requireView().findViewById<ViewPager2>(R.id.viewpager).adapter as FragmentStateAdapter
        assertEquals(listOf("办事指南", "联系方式"), texts(guide.requireView().findViewById(R.id.integral_indicator)).map { it.text.toString() })
        assertEquals(2, adapter.itemCount)
        // createFragment must return a new instance on each call, as FragmentStateAdapter needs
        // for recreated pages.
        assertNotSame(adapter.createFragment(0), adapter.createFragment(0))
        waitUntil("work guide html") { html(guide, WorkGuideFragment::class.java)?.contains("<h3>工伤认定办事指南</h3>") == true }
    }
}
