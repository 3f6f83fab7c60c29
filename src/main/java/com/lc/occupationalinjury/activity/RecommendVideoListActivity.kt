/*
 * Shows the paged list of course videos and opens VideoFirstDetailsActivity with the tapped item's
 * title and video_id. getListData sets listPost.page and sends the request. onSuccess replaces the
 * list for type 0 and appends for other types. onEnd stops the refresh and load-more spinners and
 * falls back to the empty view when nothing is listed.
 */
package com.lc.occupationalinjury.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.adapter.basequick.RecommendVideoListAdapter
import com.lc.occupationalinjury.api.RecommendVideoListPost
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.httpresult.RecommendVideoListResult
import com.lc.occupationalinjury.utils.MToast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack

/**
 * 课程视频列表
 */
class RecommendVideoListActivity : BaseActivity() {

    lateinit var mListAdapter: RecommendVideoListAdapter
    private val listPost = RecommendVideoListPost(object : AsyCallBack<RecommendVideoListResult>() {
        override fun onSuccess(toast: String, type: Int, result: RecommendVideoListResult) {
            if (result.code == 0) {
                // Load-more stays on while current_page * per_page is below total. With 10 per
                // page and 15 in all, page 1 gives 10 < 15 (on) and page 2 gives 20 (off).
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total)
                if (type == 0) mListAdapter.setNewInstance(result.data.data) else mListAdapter.addData(result.data.data)
            } else {
                MToast.show(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // Resetting with null when the adapter holds no items lets the empty view from
            // onCreate show.
            if (mListAdapter.itemCount == 0) mListAdapter.setNewInstance(null)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lottery_record_layout)
        setTitleName("课程视频", R.color.white)
        setTitleBackground(R.color.main_color)
        mListAdapter = RecommendVideoListAdapter(ArrayList())
        val emptyView: View? = setEmptyView(0, "暂无课程视频")
        if (emptyView != null) mListAdapter.setEmptyView(emptyView)
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        val layout = findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
        // Disabled until a response tells whether a second page exists.
        layout.setEnableLoadMore(false)
        layout.setOnRefreshListener { getListData(false, 0) }
        layout.setOnLoadMoreListener { getListData(false, 1) }
        mListAdapter.setOnItemClickListener { _, _, position ->
            val item = mListAdapter.getItem(position)
            startVerifyActivity(VideoFirstDetailsActivity::class.java, Intent().putExtra("title", item.title).putExtra("video_id", item.video_id))
        }
        getListData(true, 0)
    }

    private fun getListData(is_show: Boolean, type: Int) {
        // Type 0 (first load and pull-to-refresh) restarts at page 1; type 1 (load-more) asks for
        // the next page.
        if (type == 0) listPost.page = 1 else listPost.page++
        listPost.execute(is_show, type)
    }
}
