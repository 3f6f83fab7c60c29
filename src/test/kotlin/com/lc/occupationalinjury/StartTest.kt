package com.lc.occupationalinjury

import androidx.recyclerview.widget.RecyclerView
import com.lc.occupationalinjury.activity.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTestBase() {
    @Test
    fun homeTabFillsFromIndex() {
        val main = launch(MainActivity::class.java)
        val icons = main.findViewById<RecyclerView>(R.id.top_recycle_view)
        waitUntil("home icons") { icons.adapter!!.itemCount > 0 }
        assertTrue(icons.adapter!!.itemCount > 0)
    }
}
