/*
 * Shows the help categories as a paged three-column grid. Tapping one opens ArticleListActivity
 * with its article_classify_id as classify_id and its title. getListData drives paging through
 * listPost.page, onSuccess replaces or appends rows by type, and onEnd closes both spinners and
 * falls back to the empty view.
 */
package com.lc.occupationalinjury.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.adapter.basequick.TipsListAdapter
import com.lc.occupationalinjury.api.TipsListPost
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.httpresult.TipsListResult
import com.lc.occupationalinjury.utils.MToast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack

/**
 * 帮助中心（每日提示）列表
 */
class TipsListActivity : BaseActivity() {

    lateinit var mListAdapter: TipsListAdapter
    private val listPost = TipsListPost(object : AsyCallBack<TipsListResult>() {
        override fun onSuccess(toast: String, type: Int, result: TipsListResult) {
            if (result.code == 0) {
                // Load-more is offered only while current_page * per_page < total. For example,
                // page 1 with 12 per page and a total of 12 gives 12 < 12, which is false, so a
                // single full page turns it off.
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total)
                if (type == 0) mListAdapter.setNewInstance(result.data.data) else mListAdapter.addData(result.data.data)
            } else {
                MToast.show(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // If nothing was listed, the adapter is reset with null so the empty view shows.
            if (mListAdapter.itemCount == 0) mListAdapter.setNewInstance(null)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lottery_record_layout)
        setTitleName("帮助中心", R.color.white)
        setTitleBackground(R.color.main_color)
        mListAdapter = TipsListAdapter(ArrayList())
        val emptyView: View? = setEmptyView(0, "暂无帮助内容")
        if (emptyView != null) mListAdapter.setEmptyView(emptyView)
        // Three categories per row.
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        val layout = findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
        layout.setEnableLoadMore(false)
        layout.setOnRefreshListener { getListData(false, 0) }
        layout.setOnLoadMoreListener { getListData(false, 1) }
        mListAdapter.setOnItemClickListener { _, _, position ->
            val item = mListAdapter.getItem(position)
            // The title goes as a String extra; ArticleListActivity reads it with
            // getCharSequenceExtra, which returns it because a String is a CharSequence.
            startVerifyActivity(ArticleListActivity::class.java, Intent().putExtra("classify_id", item.article_classify_id).putExtra("title", item.title))
        }
        getListData(true, 0)
    }

    private fun getListData(is_show: Boolean, type: Int) {
        // Refresh resets to page 1; load-more increments page before the request is sent.
        if (type == 0) listPost.page = 1 else listPost.page++
        listPost.execute(is_show, type)
    }
}
