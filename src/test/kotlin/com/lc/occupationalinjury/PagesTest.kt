/*
 * Robolectric tests for the web page, the rule page, the `onStart`/`onStartResult` extension
 * helpers that build and start intents, and `StringUtils.padding`. The web checks go through the
 * WebView shadow, which records the last URL, HTML data and extra headers the page passed, and
 * they call the page's `WebViewClient` directly to simulate an error or a followed link.
 */
package com.lc.occupationalinjury

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.lc.occupationalinjury.activity.RuleActivity
import com.lc.occupationalinjury.activity.WebActivity
import com.lc.occupationalinjury.api.ApiConn
import com.lc.occupationalinjury.utils.StringUtils
import com.lc.occupationalinjury.utils.onStart
import com.lc.occupationalinjury.utils.onStartResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PagesTest : ScreenTestBase() {
    @Test
    fun webPageLoadsUrlOrHtml() {
        val url = server.url + "/html/rule"
        val a = launch(WebActivity::class.java, Intent().putExtra("title", "规则").putExtra("url", url))
        val web = a.findViewById<WebView>(R.id.web_webView)
        assertEquals("规则", text(a.window.decorView, R.id.base_title_tv))
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // Calls the client's error callback with a failed load for the page URL. The screen
        // responds by hiding the WebView.
        shadowOf(web).webViewClient.onReceivedError(web, -2, "unreachable", url) // a failed page is hidden
        assertEquals(View.GONE, web.visibility)

        val token = loginDemo()
        // With `type` "1", the `url` extra is escaped HTML. The page unescapes it and replaces the
        // image's fixed width and height with "100%" and "auto" before loading it as data.
        val h = launch(WebActivity::class.java, Intent().putExtra("title", "说明").putExtra("type", "1")
            .putExtra("url", "&lt;img width=\"300\" height=\"200\" src=\"a.png\"&gt;"))
        val hw = h.findViewById<WebView>(R.id.web_webView)
        assertEquals("<img width=\"100%\" height=\"auto\" src=\"a.png\">", shadowOf(hw).lastLoadDataWithBaseURL.data)
        // A link on the app's own API host is loaded with the logged-in token as a `token` header.
        val own = ApiConn.HTTP + "api/article/view?article_id=1"
        shadowOf(hw).webViewClient.shouldOverrideUrlLoading(hw, own)
        assertEquals(own, shadowOf(hw).lastLoadedUrl)
        assertEquals(token, shadowOf(hw).lastAdditionalHttpHeaders["token"])
        shadowOf(hw).webViewClient.shouldOverrideUrlLoading(hw, "https://other.example/a") // another host gets no token
        assertEquals("https://other.example/a", shadowOf(hw).lastLoadedUrl)
        assertNull(shadowOf(hw).lastAdditionalHttpHeaders?.get("token"))
    }

    @Test
    fun rulePageShowsTitleAndText() {
        val a = launch(RuleActivity::class.java, Intent().putExtra("title", "抽奖规则").putExtra("str", "答题及格可抽奖一次"))
        assertEquals("抽奖规则", text(a.window.decorView, R.id.base_title_tv))
        assertEquals("答题及格可抽奖一次", text(a.window.decorView, R.id.tv_content))
        // Without a `str` extra the content text is empty, not missing.
        val blank = launch(RuleActivity::class.java, Intent().putExtra("title", "规则")) // no text given: a blank page
        assertEquals("", text(blank.window.decorView, R.id.tv_content))
    }

    @Test
    fun ktStartAndPadding() {
        val a = launch(RuleActivity::class.java, Intent().putExtra("title", "t"))
        val s = shadowOf(a)
        val c: Context = a
        c.onStart<WebActivity>()
        assertEquals(WebActivity::class.java.name, s.nextStartedActivity.component!!.className)
        // The two-argument form puts the bundle as an extra under the given key.
        c.onStart<WebActivity>("b", Bundle().apply { putString("k", "v") })
        assertEquals("v", s.nextStartedActivity.getBundleExtra("b")!!.getString("k"))
        // When a key repeats, the later pair wins, so `title` ends as "b".
        c.onStart<WebActivity>("title" to "a", "url" to "u", "title" to "b")
        s.nextStartedActivity.let { assertEquals(listOf("b", "u"), listOf(it.getStringExtra("title"), it.getStringExtra("url"))) }
        a.onStart<RuleActivity>()
        assertEquals(RuleActivity::class.java.name, s.nextStartedActivity.component!!.className)
        // A null bundle adds no extra under the key.
        a.onStart<RuleActivity>("b", null)
        assertNull(s.nextStartedActivity.getBundleExtra("b"))
        a.onStart<RuleActivity>("str" to "x")
        assertEquals("x", s.nextStartedActivity.getStringExtra("str"))
        a.onStartResult<RuleActivity>(7)
        assertEquals(7, s.nextStartedActivityForResult.requestCode)
        a.onStartResult<RuleActivity>(8, Bundle().apply { putString("k", "v") })
        // In the result form, the bundle goes to the start options rather than the extras, so it
        // is read from `options`.
        s.nextStartedActivityForResult.let { assertEquals(listOf(8, "v"), listOf(it.requestCode, it.options!!.getString("k"))) }
        a.onStartResult<RuleActivity>(9, "title" to "规则", "str" to "答题及格可抽奖一次")
        // The pairs become string extras. Launching the recorded intent shows them as the rule
        // page's title and text.
        val r = launch(RuleActivity::class.java, s.nextStartedActivityForResult.also { assertEquals(9, it.requestCode) }.intent)
        assertEquals(listOf("规则", "答题及格可抽奖一次"), listOf(R.id.base_title_tv, R.id.tv_content).map { text(r.window.decorView, it) })
        with(StringUtils()) {
            // `padding(n, c)` puts n copies of c on each side, so 2 turns "ab" into "**ab**". A
            // negative n returns the text unchanged.
            assertEquals("**ab**", "ab".padding(2, '*'))
            assertEquals("ab", "ab".padding(-1, '*'))
        }
    }
}
