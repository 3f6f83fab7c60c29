/*
 * Tests the home screen and its search. The home page's shortcut icons, recommended blocks, list
 * rows and marquee headline are clicked, and the started activity and its extras are checked. The
 * search box is driven from the keyboard's search action through to the results screen. The
 * results adapter is also bound alone to check its type labels and date trimming.
 */
package com.lc.occupationalinjury

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.lc.occupationalinjury.activity.*
import com.lc.occupationalinjury.adapter.basequick.HomeSearchListAdapter
import com.lc.occupationalinjury.bean_entity.HomeKingKong2Item
import com.lc.occupationalinjury.bean_entity.HomeSearchListResult
import com.lc.occupationalinjury.view.UPMarqueeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeTest : ScreenTestBase() {
    @Test
    fun homeLinksOpenTheirScreens() {
        val main = launch(MainActivity::class.java)
        val icons = main.findViewById<RecyclerView>(R.id.top_recycle_view)
        // The server sends five shortcut icons; their arrival means the home reply has been bound.
        waitUntil("home data") { data(icons).size == 5 }
        fun rv(id: Int) = main.findViewById<RecyclerView>(id)
        // Clicks a view and checks, through opened, the next started activity and its extras.
        fun go(v: View, cls: Class<*>, vararg extras: Pair<String, String>) {
            v.performClick()
            opened(main, cls, *extras)
        }
        // Icon 1 opens the article list for category 4, while icons 3 and 4 open the video lists
        // without extras.
        go(row(icons, 1), ArticleListActivity::class.java, "classify_id" to "4", "title" to "安全常识")
        go(row(icons, 3), RecommendVideoListActivity::class.java)
        go(row(icons, 4), IndustrialListActivity::class.java)
        (data(icons)[0] as HomeKingKong2Item).type = 9 // an unknown icon type is ignored
        row(icons, 0).performClick()
        assertNull(shadowOf(main).nextStartedActivity)
        go(main.findViewById(R.id.recommended_layout), ArticleListActivity::class.java, "classify_id" to "1", "title" to "政策法规")
        go(main.findViewById(R.id.recommended_layout2), RecommendVideoListActivity::class.java)
        go(main.findViewById(R.id.recommended_layout3), ArticleListActivity::class.java, "classify_id" to "6", "title" to "工作动态")
        go(main.findViewById(R.id.recommended_layout4), ArticleListActivity::class.java, "classify_id" to "4", "title" to "安全常识")
        go(main.findViewById(R.id.recommended_layout5), IndustrialListActivity::class.java)
        go(main.findViewById(R.id.seek_advice_from), SeekAdviceFromActivity::class.java)
        // Row 1 of each home list is its second item, so its id and title come from the server's
        // second entry.
        go(row(rv(R.id.recyclerView), 1), ArticleDetailsActivity::class.java, "article_id" to "2", "title" to "职业病防治法修订说明")
        go(row(rv(R.id.videoRecyclerView), 1), VideoFirstDetailsActivity::class.java, "video_id" to "2", "title" to "灭火器使用方法")
        go(row(rv(R.id.recyclerView3), 0), ArticleDetailsActivity::class.java, "article_id" to "7", "title" to "市工伤预防培训班顺利开班")
        go(row(rv(R.id.recyclerView4), 2), ArticleDetailsActivity::class.java, "article_id" to "6", "title" to "用电安全十项注意")
        go(row(rv(R.id.recyclerView5), 3), IndustrialVideoDetailsActivity::class.java, "video_id" to "4", "title" to "工伤待遇怎么领")
        // The flipper keeps all its headline views as children, so child 1, the second headline,
        // can be clicked even when it is not showing.
        go(main.findViewById<UPMarqueeView>(R.id.home_tt_up).getChildAt(1).findViewById(R.id.rl), ArticleDetailsActivity::class.java,
            "article_id" to "4", "title" to "高处作业安全须知")
    }

    @Test
    fun homeBoxSearchShowsLabelledHits() {
        val main = launch(MainActivity::class.java)
        val box = main.findViewById<EditText>(R.id.search_tv)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH) // blank box: nothing happens
        assertNull(shadowOf(main).nextStartedActivity)
        box.setText("安全")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(HomeSearchListActivity::class.java.name, intent.component!!.className)
        assertEquals("安全", intent.getStringExtra("keyword"))
        // The box is cleared once the search screen has been started.
        assertEquals("", box.text.toString())

        val s = launch(HomeSearchListActivity::class.java, intent)
        val rv = s.findViewById<RecyclerView>(R.id.base_recyclerView)
        waitUntil("hits") { s.mListAdapter.data.isNotEmpty() }
        val hits = s.mListAdapter.data
        // Every hit contains the keyword in its title or its description.
        assertTrue(hits.all { it.title.contains("安全") || it.describle.contains("安全") })
        // Each hit's row shows a label for its kind, and all three kinds appear among the hits for
        // this keyword.
        val labels = hits.indices.map { text(row(rv, it, 9000), R.id.type_tv) }
        assertEquals(setOf("文章", "课堂", "短剧"), labels.toSet())
        for ((label, cls, key) in listOf(Triple("文章", ArticleDetailsActivity::class.java, "article_id"),
                Triple("课堂", VideoFirstDetailsActivity::class.java, "video_id"), Triple("短剧", IndustrialVideoDetailsActivity::class.java, "video_id"))) {
            // The first row of each kind is opened. Articles pass article_id and both video kinds
            // pass video_id, each with the hit's title.
            val p = labels.indexOf(label)
            row(rv, p, 9000).performClick()
            opened(s, cls, key to hits[p].id, "title" to hits[p].title)
        }
        // The close icon clears the keyword and reloads with no filter, which returns all 24 hits.
        s.onclick(s.findViewById(R.id.img_search_close))
        waitUntil("all hits") { s.mListAdapter.data.size == 24 }
        assertEquals("", s.findViewById<EditText>(R.id.search_et).text.toString())
    }

    @Test
    fun searchAdapterLabelsTypesAndCutsDates() {
        // Builds a bare result bean with just a type, a title and a create_time.
        fun hit(t: Int, time: String?) = HomeSearchListResult.DataBean().apply { type = t; title = "t"; create_time = time }
        val rv = RecyclerView(RuntimeEnvironment.getApplication())
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = HomeSearchListAdapter(mutableListOf(hit(1, "2024-06-03 09:00:00"), hit(2, "2024-05-26"), hit(3, null), hit(0, "")))
        // Type 1 reads 文章, type 2 reads 课堂, and types 3 and 0 both read 短剧. A full timestamp shows
        // only its date part, a date-only string stays as it is, and null or empty shows nothing.
        assertEquals(listOf("文章 2024-06-03", "课堂 2024-05-26", "短剧 ", "短剧 "),
            (0..3).map { row(rv, it).let { v -> text(v, R.id.type_tv) + " " + text(v, R.id.item_article_time_tv) } })
    }
}
