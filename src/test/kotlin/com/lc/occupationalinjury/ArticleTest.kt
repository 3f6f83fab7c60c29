/*
 * Robolectric tests for the article screens, run against the local test server. They cover the
 * categorised article list with its paging, empty state and row clicks, and the article details
 * screen with its collect toggle. They also cover the tips list, which opens a filtered article
 * list. Each test launches a screen and idles the main looper until the server's reply reaches the
 * adapter. It then checks titles, texts and which activity was started with which extras.
 */
package com.lc.occupationalinjury

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lc.occupationalinjury.activity.ArticleDetailsActivity
import com.lc.occupationalinjury.activity.ArticleListActivity
import com.lc.occupationalinjury.activity.LoginActivity
import com.lc.occupationalinjury.activity.TipsListActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ArticleTest : ScreenTestBase() {
    /**
     * A null classify adds no classify_id extra; the paging test uses this to list every article,
     * 14 in all.
     */
    private fun list(classify: String?, title: String) =
        launch(ArticleListActivity::class.java, Intent().putExtra("title", title).apply { if (classify != null) putExtra("classify_id", classify) })

    private fun titles(a: ArticleListActivity) = a.mListAdapter.data.map { it.title }

    @Test
    fun categoryListOpensArticle() {
        val a = list("6", "工作动态")
        // The server holds three articles in category 6, so the wait ends once all three are in
        // the adapter.
        waitUntil("articles") { a.mListAdapter.data.size == 3 }
        assertEquals("工作动态", a.findViewById<TextView>(R.id.base_title_tv).text.toString())
        assertEquals(listOf("市工伤预防培训班顺利开班", "工伤预防宣传进企业活动启动", "上半年工伤预防工作总结会召开"), titles(a))
        // Row index 1 is the second article; the click must start its details screen with article
        // id 8 and the row's title.
        val r = row(a.findViewById(R.id.base_recyclerView), 1)
        assertEquals("2024-05-30 09:00:00", text(r, R.id.item_article_time_tv))
        r.performClick()
        opened(a, ArticleDetailsActivity::class.java, "article_id" to "8", "title" to "工伤预防宣传进企业活动启动")

        // a category without articles: after a pull the spinner stops and the empty text shows
        val e = list("99", "专题")
        val l = e.findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
        // A positive distance is a refresh and a negative one a load-more, as the paging test's
        // comments show. The spinner shows at once and hides only when the reply arrives, even an
        // empty one.
        pull(l, 300f)
        assertEquals(View.VISIBLE, spinner(l).visibility)
        waitUntil("empty reply") { spinner(l).visibility == View.GONE }
        assertTrue(e.mListAdapter.data.isEmpty())
        // The empty message is built from the screen title, so the title 专题 yields 暂无专题.
        assertEquals("暂无专题", text(e.mListAdapter.emptyLayout!!, R.id.empty_data_message_tv))
    }

    @Test
    fun pagingEnablesLoadMoreAndAppendsOrReplaces() {
        val a = list(null, "全部")
        val l = a.findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
        // Page 1 holds 10 of the 14 articles.
        waitUntil("page 1") { a.mListAdapter.data.size == 10 }
        pull(l, -300f) // 1 * 10 < 14: load-more on
        assertEquals(View.VISIBLE, spinner(l).visibility)
        waitUntil("page 2") { a.mListAdapter.data.size == 14 }
        assertEquals("工伤保险条例要点解读", titles(a)[0])
        // Index 10 is the first row of page 2, so page 2 was appended after the first ten rather
        // than replacing them.
        assertEquals("噪声作业人员听力保护", titles(a)[10])
        assertEquals(View.GONE, spinner(l).visibility)
        pull(l, -300f) // 2 * 10 >= 14: load-more off
        // With load-more turned off, the pull starts no request, so the spinner never appears.
        assertEquals(View.GONE, spinner(l).visibility)
        pull(l, 300f)
        // A refresh replaces the 14 rows with page 1's 10 again, starting from the same first
        // title.
        waitUntil("page 1 again") { a.mListAdapter.data.size == 10 }
        assertEquals("工伤保险条例要点解读", titles(a)[0])
    }

    @Test
    fun articleDetailsCollectAndUncollect() {
        val a = launch(ArticleDetailsActivity::class.java, Intent().putExtra("article_id", "4").putExtra("title", "高处作业安全须知"))
        // A non-empty title view means the details reply has been bound.
        waitUntil("article") { text(a.window.decorView, R.id.article_title_tv).isNotEmpty() }
        assertEquals("高处作业安全须知", text(a.window.decorView, R.id.base_title_tv))
        assertEquals("高处作业安全须知", text(a.window.decorView, R.id.article_title_tv))
        assertEquals("2024-06-01 09:00:00", text(a.window.decorView, R.id.article_time_tv))
        assertTrue(text(a.window.decorView, R.id.article_content_tv).contains("高挂低用"))
        val star = a.findViewById<ImageView>(R.id.collect_cb)
        star.performClick() // logged out: the login screen opens instead
        opened(a, LoginActivity::class.java)

        // Once loginDemo stores a token, the same star calls the server instead of opening the
        // login screen.
        loginDemo()
        star.performClick()
        waitUntil("collected") { toast() == "收藏成功" }
        // Exactly one collect is stored, and its key ends in the article id 4.
        assertEquals("1:4", server.api.collects.single().get("key").asString)
        // The star's drawable is swapped only after the server's reply, which is why the check
        // follows the toast wait.
        assertEquals(R.mipmap.icon_collect_selected, shadowOf(star.drawable).createdFromResId)
        // A second tap uncollects, which empties the server's list and restores the normal icon.
        star.performClick()
        waitUntil("uncollected") { toast() == "已取消收藏" }
        assertTrue(server.api.collects.isEmpty())
        assertEquals(R.mipmap.icon_collect_normal, shadowOf(star.drawable).createdFromResId)
    }

    @Test
    fun tipsOpenTheirArticleList() {
        // With the server down before launch, the first load and the first refresh fail.
        serverDown()
        val a = launch(TipsListActivity::class.java)
        val l = a.findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
        pull(l, 300f)
        // A failed reply still stops the spinner and shows the tips screen's own empty message.
        waitUntil("failed reply") { spinner(l).visibility == View.GONE }
        assertEquals("暂无帮助内容", text(a.mListAdapter.emptyLayout!!, R.id.empty_data_message_tv))
        serverUp()
        pull(l, 300f)
        waitUntil("tips") { a.mListAdapter.data.size == 2 }
        val r = row(a.findViewById<RecyclerView>(R.id.base_recyclerView), 1)
        assertEquals("使用帮助", text(r, R.id.item_kingkong_tv))
        r.performClick()
        // The tip row's click starts the article list filtered to classify 9. Launching that very
        // intent shows the title carried in its extras.
        val i = shadowOf(a).nextStartedActivity
        assertEquals("9", i.getStringExtra("classify_id"))
        val list = launch(ArticleListActivity::class.java, i)
        waitUntil("help articles") { list.mListAdapter.data.size == 1 }
        assertEquals(listOf("账号注册与登录"), titles(list))
        assertEquals("使用帮助", text(list.window.decorView, R.id.base_title_tv))
    }
}
