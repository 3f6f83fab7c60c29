/*
 * Robolectric tests for the playlet list and the playlet details screen. The list test reads each
 * tab's fragment list through the adapter data. It switches tabs by tapping the indicator label,
 * searches by IME action and by the search button, clears the search, and opens a row. The details
 * test waits for the player to reach PLAYING, toggles full screen by the player's button labels,
 * and checks a refusal for an unknown video.
 */
package com.lc.occupationalinjury

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lc.occupationalinjury.activity.IndustrialListActivity
import com.lc.occupationalinjury.activity.IndustrialVideoDetailsActivity
import com.lc.occupationalinjury.bean_entity.PlayLetIndexResult
import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerMode
import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerState
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class PlayletTest : ScreenTestBase() {
    @Test
    fun playletTabsFilterSearchAndOpen() {
        val a = launch(IndustrialListActivity::class.java)
        val pager = a.findViewById<ViewPager2>(R.id.viewpager2)
        // A tab's view is null until its fragment has been created, so callers check it before
        // using it.
        fun tab(i: Int): View? = a.fragments[i].view
        fun titles(i: Int) = data(tab(i)!!.findViewById<RecyclerView>(R.id.recyclerView)).map { (it as PlayLetIndexResult.DataBeanX.DataBean).title }
        // Each poll lays out the pager, so ViewPager2 gets a chance to create the first page's
        // fragment.
        waitUntil("tab 1") { layout(pager); tab(0) != null && titles(0).size == 3 }
        assertEquals(listOf("工伤预防宣传片", "安全生产从我做起", "安全员的一天"), titles(0))
        withText(a.findViewById(R.id.integral_indicator), "常见问题")!!.performClick()
        // One second of main-looper time lets the page switch finish before the second tab is
        // polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil("tab 2") { layout(pager); tab(1) != null && titles(1).size == 2 }
        assertEquals(listOf("受伤后第一步做什么", "工伤待遇怎么领"), titles(1))

        withText(a.findViewById(R.id.integral_indicator), "宣传片")!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val box = tab(0)!!.findViewById<EditText>(R.id.search_et)
        box.setText("安全")
        // The IME search action filters by the text. Of the three titles, two contain "安全".
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("search") { titles(0).size == 2 }
        assertEquals(listOf("安全生产从我做起", "安全员的一天"), titles(0))
        box.setText("无此短剧")
        // The search button applies the filter too. A text with no match empties the list.
        tab(0)!!.findViewById<View>(R.id.search_tv1).performClick()
        waitUntil("no match") { titles(0).isEmpty() }
        // The close icon clears the search and brings back all three titles.
        tab(0)!!.findViewById<View>(R.id.img_search_close).performClick()
        waitUntil("cleared") { titles(0).size == 3 }
        val r = row(tab(0)!!.findViewById(R.id.recyclerView), 2)
        assertEquals("浏览量：32", text(r, R.id.tv_browse))
        r.performClick()
        // The row at position 2 opens the details screen with that playlet's `video_id` and
        // `title`.
        opened(a, IndustrialVideoDetailsActivity::class.java, "video_id" to "5", "title" to "安全员的一天")
    }

    @Test
    fun playletDetailsPlayAndGoFullScreen() {
        val a = launch(IndustrialVideoDetailsActivity::class.java, Intent().putExtra("video_id", "3").putExtra("title", "受伤后第一步做什么"))
        val player = a.findViewById<SuperPlayerView>(R.id.content_videoplayer)
        // Playback starts only after the details request succeeds, so the title and content texts
        // are filled by then.
        waitUntil("playlet") { player.playerState == PlayerState.PLAYING }
        assertEquals("受伤后第一步做什么", text(a.window.decorView, R.id.video_details_title_tv))
        assertTrue(text(a.window.decorView, R.id.video_details_content_tv).contains("工伤发生后的处理流程"))
        val bar = a.findViewById<View>(R.id.bar_view)
        val title = a.findViewById<View>(R.id.base_title_layout)
        // Full screen hides the title layout and shows `bar_view`, and exiting reverses both.
        withText(player, "全屏")!!.performClick()
        assertEquals(PlayerMode.FULLSCREEN, player.playerMode)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(bar.visibility, title.visibility))
        withText(player, "退出全屏")!!.performClick()
        assertEquals(PlayerMode.WINDOW, player.playerMode)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(bar.visibility, title.visibility))

        val none = launch(IndustrialVideoDetailsActivity::class.java, Intent().putExtra("video_id", "99").putExtra("title", "无"))
        waitUntil("refusal") { toast() == "短剧不存在" }
        // For an id the server does not have, the screen shows the refusal toast and the player
        // ends up in END.
        assertEquals(PlayerState.END, none.findViewById<SuperPlayerView>(R.id.content_videoplayer).playerState)
    }
}
