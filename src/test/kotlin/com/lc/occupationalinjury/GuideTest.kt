package com.lc.occupationalinjury

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.flyco.tablayout.CommonTabLayout
import com.lc.occupationalinjury.activity.MainActivity
import com.lc.occupationalinjury.fragment.WorkGuide2Fragment
import com.lc.occupationalinjury.fragment.WorkGuideFragment
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class GuideTest : AppTestBase() {
    private fun html(main: MainActivity, cls: Class<out Fragment>): String? =
        main.supportFragmentManager.fragments.filterIsInstance(cls).firstOrNull()?.view?.findViewById<WebView>(R.id.webView)
            ?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }

    private fun texts(v: View): List<TextView> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull(v as? TextView)

    @Test
    fun guideAndContactTabsShowServerHtml() {
        val main = launch(MainActivity::class.java)
        main.findViewById<CommonTabLayout>(R.id.main_tablayout).currentTab = 1
        layout(main.window.decorView)
        waitUntil("work guide html") { html(main, WorkGuideFragment::class.java)?.contains("<h3>工伤认定办事指南</h3>") == true }
        texts(main.findViewById(R.id.integral_indicator)).first { it.text.toString() == "联系方式" }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        layout(main.window.decorView)
        waitUntil("contact html") { html(main, WorkGuide2Fragment::class.java)?.contains("工伤预防咨询电话：12333") == true }
    }
}
