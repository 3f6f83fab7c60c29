/*
 * Three screen tests for the video pages: the course list opens a course's details, the details
 * page plays a course and toggles its collect star, and the occupational video list filters by a
 * keyword and clears it again. Each test launches an activity, waits for its data to load, acts on
 * its views and then checks the next activity's extras, the toasts shown and the collect records
 * kept by the server.
 */
package com.lc.occupationalinjury

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lc.occupationalinjury.activity.OccupationalVideoListActivity
import com.lc.occupationalinjury.activity.RecommendVideoListActivity
import com.lc.occupationalinjury.activity.VideoFirstDetailsActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerState
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class VideoTest : ScreenTestBase() {
    @Test
    fun courseListOpensDetails() {
        val a = launch(RecommendVideoListActivity::class.java)
        waitUntil("courses") { a.mListAdapter.data.size == 5 }
        assertEquals("课程视频", text(a.window.decorView, R.id.base_title_tv))
        val l = a.findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
        pull(l, -300f) // all five fit one page: no load-more
        assertEquals(View.GONE, spinner(l).visibility)
        // Row 2 is the third course, whose id 3 and title must reach the details screen as intent
        // extras.
        val r = row(a.findViewById(R.id.base_recyclerView), 2)
        assertEquals("机械设备防护要点", text(r, R.id.item_article_title_tv))
        assertEquals("防护罩、急停按钮的检查要点。", text(r, R.id.item_article_cotext_tv))
        r.performClick()
        opened(a, VideoFirstDetailsActivity::class.java, "video_id" to "3", "title" to "机械设备防护要点")
    }

    @Test
    fun courseDetailsPlayAndCollect() {
        // The server answers collect requests only for a signed-in user, so the demo user logs in
        // before the details page opens.
        loginDemo()
        val a = launch(VideoFirstDetailsActivity::class.java, Intent().putExtra("video_id", "2").putExtra("title", "灭火器使用方法"))
        val player = a.findViewById<SuperPlayerView>(R.id.content_videoplayer)
        waitUntil("course") { player.playerState == PlayerState.PLAYING }
        assertEquals("灭火器使用方法", text(a.window.decorView, R.id.video_details_title_tv))
        assertTrue(text(a.window.decorView, R.id.video_details_content_tv).contains("提、拔、握、压"))
        val star = a.findViewById<ImageView>(R.id.collect_cb)
        star.performClick()
        waitUntil("collected") { toast() == "收藏成功" }
        // The server keys a collect by content type and id; courses are type 2 and this is video
        // 2, which gives 2:2.
        assertEquals("2:2", server.api.collects.single().get("key").asString)
        // The star's drawable must come from the selected icon resource, not just the toast
        // confirming the collect.
        assertEquals(R.mipmap.icon_collect_selected, shadowOf(star.drawable).createdFromResId)
        star.performClick()
        waitUntil("uncollected") { toast() == "已取消收藏" }
        // The second click removes the one stored record, so the server's collect list is empty
        // again.
        assertTrue(server.api.collects.isEmpty())

        // an unknown video: the server's message, nothing plays
        val none = launch(VideoFirstDetailsActivity::class.java, Intent().putExtra("video_id", "99").putExtra("title", "无"))
        waitUntil("refusal") { toast() == "视频不存在" }
        // When the details call is refused, the player is expected in END rather than PLAYING.
        assertEquals(PlayerState.END, none.findViewById<SuperPlayerView>(R.id.content_videoplayer).playerState)
    }

    @Test
    fun occupationalVideosSearchAndOpen() {
        val a = launch(OccupationalVideoListActivity::class.java)
        waitUntil("videos") { a.mListAdapter.data.size == 5 }
        val box = a.findViewById<EditText>(R.id.search_et)
        // Typing alone already shows the clear icon; the search itself runs only on the keyboard
        // action below.
        box.setText("灭火")
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.img_search_close).visibility)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The keyword 灭火 is expected to match exactly one of the five videos, and that row must be
        // video 2.
        waitUntil("search") { a.mListAdapter.data.size == 1 }
        row(a.findViewById<RecyclerView>(R.id.base_recyclerView), 0).performClick()
        opened(a, VideoFirstDetailsActivity::class.java, "video_id" to "2", "title" to "灭火器使用方法")

        box.setText("无此视频")
        // This search goes through the search button's click handler instead of the keyboard
        // action, so both paths are exercised.
        a.onclick(a.findViewById(R.id.search_tv))
        waitUntil("no match") { a.mListAdapter.data.isEmpty() }
        // With no match the adapter shows its empty layout, and its message text is what gets
        // checked.
        assertEquals("暂无工伤预防视频", text(a.mListAdapter.emptyLayout!!, R.id.empty_data_message_tv))
        // Clearing must empty the box, hide the clear icon again and reload the full list of five.
        a.onclick(a.findViewById(R.id.img_search_close))
        waitUntil("all again") { a.mListAdapter.data.size == 5 }
        assertEquals("", box.text.toString())
        assertEquals(View.INVISIBLE, a.findViewById<View>(R.id.img_search_close).visibility)
    }
}
