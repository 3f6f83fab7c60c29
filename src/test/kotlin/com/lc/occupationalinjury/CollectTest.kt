/*
 * Tests the favourites screen against the test server. Collections are created through the
 * server's HTTP collect endpoints with the demo user's token. The tests then drive the two tabs,
 * paging, edit mode, multi-select delete with its confirm dialog, the empty state and the reload
 * on a CollectEvent. Course collections show as rows of item type 2 and articles as type 1. The
 * server's stored collects are read back to confirm what was really deleted.
 */
package com.lc.occupationalinjury

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.lc.occupationalinjury.activity.MyCollectListActivity
import com.lc.occupationalinjury.adapter.multiitem.MyCollectMultiListAdapter
import com.lc.occupationalinjury.eventbus.CollectEvent
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class CollectTest : AppTestBase() {
    /**
     * Posts collect_id as a form field to /api/<kind>/collect with the token header; the response
     * is closed without being read.
     */
    private fun collect(token: String, kind: String, id: String) {
        val body = FormBody.Builder().add("collect_id", id).build()
        OkHttpClient().newCall(Request.Builder().url("${server.url}/api/$kind/collect").header("token", token).post(body).build()).execute().close()
    }

    /**
     * Ids of the video collections still stored on the server, as their mem_collect_id strings in
     * stored order.
     */
    private fun videoIds() = server.api.collects.filter { it["type"].asInt == 2 }.map { it["mem_collect_id"].asString }

    /**
     * Sends a DOWN at y 1500, MOVEs to 1000 and 500, and an UP at 500, all at x 500. This
     * 1000-pixel upward drag makes the refresh layout load the next page. The view must be laid
     * out first so these coordinates fall inside it.
     */
    private fun dragUp(v: View) {
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 1500f, MotionEvent.ACTION_MOVE to 1000f, MotionEvent.ACTION_MOVE to 500f, MotionEvent.ACTION_UP to 500f))
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 500f, y, 0))
    }

    @Test
    fun collectionsPageEditDeleteSelectedAndEmpty() {
        val token = loginDemo()
        for (id in 1..3) collect(token, "course", "$id")
        for (id in 1..11) collect(token, "article", "$id")
        val a = launch(MyCollectListActivity::class.java)
        val rv = a.findViewById<RecyclerView>(R.id.base_recyclerView)!!
        val adapter = rv.adapter as MyCollectMultiListAdapter
        // The tab layout's first child holds the tab views: child 0 is the video tab and child 1
        // the article tab.
        val tabs = a.findViewById<CommonTabLayout>(R.id.collect_tablayout).getChildAt(0) as ViewGroup
        // The video tab loads first, with the three course collections.
        waitUntil("videos") { adapter.data.size == 3 && adapter.data.all { it.itemType == 2 } }
        tabs.getChildAt(1).performClick()
        // Eleven articles are stored, but a page holds 10.
        waitUntil("articles page 1") { adapter.data.size == 10 && adapter.data[0].itemType == 1 }
        layout(a.window.decorView)
        dragUp(a.findViewById(R.id.base_smartRefreshLayout)!!)
        // The drag loads page 2, which appends the eleventh article.
        waitUntil("articles page 2") { adapter.data.size == 11 }
        tabs.getChildAt(0).performClick()
        // Switching back reloads the videos and replaces the article rows.
        waitUntil("videos again") { adapter.data.size == 3 && adapter.data[0].itemType == 2 }

        // The right title button toggles edit mode: its label becomes 完成 and the bottom delete bar
        // appears.
        a.findViewById<View>(R.id.base_right_tv).performClick()
        assertEquals("完成", a.findViewById<TextView>(R.id.base_right_tv).text.toString())
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.collect_bottom_layout).visibility)
        // Deleting with nothing selected only toasts; no dialog opens.
        a.findViewById<View>(R.id.collect_delete_tv).performClick()
        assertEquals("请选择收藏的内容", ShadowToast.getTextOfLatestToast())
        // Laying out the list creates the view holders that the row clicks below need.
        layout(rv)
        val ids = adapter.data.map { it.mem_collect_id }
        for (i in listOf(0, 2)) rv.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        a.findViewById<View>(R.id.collect_delete_tv).performClick()
        // The selected ids are joined with commas in position order: rows 0 and 2 give "id0,id2".
        assertEquals("${ids[0]},${ids[2]}", a.mem_collect_ids)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("确认删除视频?", dialog.findViewById<TextView>(R.id.affirm_message_tv).text.toString())
        // Confirming deletes both on the server, so the list shrinks from 3 to 1 and only the
        // middle collection is left.
        dialog.findViewById<View>(R.id.affirm_confirm_tv).performClick()
        waitUntil("two deleted") { adapter.data.size == 1 }
        assertEquals(listOf(ids[1]), videoIds())

        layout(rv)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        a.findViewById<View>(R.id.collect_delete_tv).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.affirm_confirm_tv).performClick()
        waitUntil("emptied") { adapter.data.isEmpty() }
        assertEquals(emptyList<String>(), videoIds())
        layout(rv)
        // After the last row is gone, the empty view is the recycler's only child.
        assertEquals("暂无收藏内容", rv.getChildAt(0).findViewById<TextView>(R.id.empty_data_message_tv).text.toString())
        assertEquals(View.GONE, a.findViewById<View>(R.id.collect_bottom_layout).visibility)

        // A collection added straight on the server stays hidden until a CollectEvent is posted,
        // which makes the screen reload.
        collect(token, "course", "4")
        EventBus.getDefault().post(CollectEvent())
        waitUntil("reloaded by CollectEvent") { adapter.data.size == 1 }
    }

    @Test
    fun videoTabSecondPageKeepsVideoRows() {
        // loginDemo logs in again on each pass and returns its token; five courses are collected.
        for (id in 1..5) collect(loginDemo(), "course", "$id")
        // Copies stored collects 0 to 5 under ids 900 to 905. Index 5 is the copy made at index 0,
        // which gives 11 video collections and so two pages.
        repeat(6) { server.api.collects.add(server.api.collects[it].deepCopy().apply { addProperty("mem_collect_id", "${900 + it}") }) }
        val a = launch(MyCollectListActivity::class.java)
        val adapter = a.findViewById<RecyclerView>(R.id.base_recyclerView)!!.adapter as MyCollectMultiListAdapter
        waitUntil("videos page 1") { adapter.data.size == 10 }
        layout(a.window.decorView)
        dragUp(a.findViewById(R.id.base_smartRefreshLayout)!!)
        waitUntil("videos page 2") { adapter.data.size == 11 }
        // Rows on page 2 keep the video type instead of switching to article rows.
        assertEquals(listOf(2), adapter.data.map { it.itemType }.distinct())
    }
}
