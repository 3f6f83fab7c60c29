/*
 * Helpers that the screen tests inherit on top of `AppTestBase`. They check started intents, read
 * adapter data and laid-out rows, find views by text, simulate a refresh drag, read the latest
 * toast, and point `api.server` either at the running server or at one that has been stopped.
 */
package com.lc.occupationalinjury

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer

/** Helpers for the screen tests: started activities, list rows, texts and the server. */
abstract class ScreenTestBase : AppTestBase() {
    /**
     * Takes the next started intent, checks its target class, then checks each given string extra,
     * using the key as the assertion message.
     */
    fun opened(a: Activity, cls: Class<*>, vararg extras: Pair<String, String>) {
        val i = shadowOf(a).nextStartedActivity
        assertEquals(cls.name, i.component!!.className)
        for ((k, v) in extras) assertEquals(k, v, i.getStringExtra(k))
    }

    /**
     * The cast fails unless the list uses a `BaseQuickAdapter`.
     */
    fun data(rv: RecyclerView): List<*> = (rv.adapter as BaseQuickAdapter<*, *>).data

    /**
     * Lays the list out at 1080 by `h` pixels, so the row at `i` has a holder. A larger `h`
     * reaches rows further down.
     */
    fun row(rv: RecyclerView, i: Int, h: Int = 1920): View {
        layout(rv, 1080, h)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** A drag on a SmartRefreshLayout: down (dy > 0) refreshes, up loads more. */
    fun pull(l: View, dy: Float) {
        // Only DOWN at y=500 and UP at 500 + dy are sent, with no MOVE events in between.
        l.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 500f, 0))
        l.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 500f + dy, 0))
    }

    /** The SmartRefreshLayout's spinner, its last child. */
    fun spinner(l: ViewGroup): View = l.getChildAt(l.childCount - 1)

    /**
     * Searches depth-first and returns the first view whose text is exactly `t`, or null.
     */
    fun withText(v: View, t: String): View? = if (v is TextView && v.text.toString() == t) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { withText(g.getChildAt(it), t) } }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * Starts a server, stops it at once, and sets `api.server` to its URL, so later requests go to
     * a stopped server.
     */
    fun serverDown() = System.setProperty("api.server", StubServer.start(0).apply { stop() }.url)

    /**
     * Restores `api.server` to the running server's URL after `serverDown`.
     */
    fun serverUp() = System.setProperty("api.server", server.url)
}
