/*
 * Shows a searchable, paged list of videos in a RecyclerView wrapped in a SmartRefreshLayout.
 * Every load goes through getListData, which sets the page and keyword on the shared listPost and
 * runs it. The callback then either replaces the adapter contents (type 0) or appends to them
 * (type 1), and turns load-more on or off from the paging totals. onEnd stops both refresh
 * animations. Search can be started from the keyboard search action, from search_tv, or by
 * clearing the box, and each of these reloads from page 1. initView must run before any request,
 * because the callback uses mListAdapter.
 */
package com.lc.occupationalinjury.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.adapter.basequick.OccupationVideoAdapter
import com.lc.occupationalinjury.api.OccupationalVideoListPost
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.bean_entity.OccupationalVideotem
import com.lc.occupationalinjury.httpresult.OccupationalVideoListResult
import com.lc.occupationalinjury.utils.MToast
import com.lc.occupationalinjury.utils.TextUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zcx.helper.http.AsyCallBack

/**
 * 工伤预防视频列表
 */
class OccupationalVideoListActivity : BaseActivity() {
    /**
     * Built by BaseActivity.setEmptyView and attached to the adapter only when it is not null.
     */
    private var emptyView: View? = null

    // 视频 列表
    private var keyword: String = ""
    /**
     * Assigned in initView. The listPost callback reads it, so a response arriving before initView
     * would throw.
     */
    lateinit var mListAdapter: OccupationVideoAdapter //Recyclerview.Adapter
    /**
     * Keeps page and keyword between calls, so load-more continues from the last page requested.
     */
    private val listPost: OccupationalVideoListPost =
        OccupationalVideoListPost(object : AsyCallBack<OccupationalVideoListResult>() {
            override fun onSuccess(
                toast: String,
                type: Int,
                result: OccupationalVideoListResult
            ) {
                if (result.code == 0) {
                    // Load-more stays on while items remain. For example, with per_page 10 and
                    // total 25, page 2 gives 20 < 25 (enabled) and page 3 gives 30 ≥ 25
                    // (disabled).
                    if (result.data.current_page * result.data.per_page < result.data.total) {
                        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(
                            true
                        )
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(
                            false
                        )
                    }
                    // type is the value passed to execute in getListData, returned unchanged here.
                    // 0 means a reload that replaces the list.
                    if (type == 0) {
                        mListAdapter.setNewInstance(result.data.data)
                    } else {
                        mListAdapter.addData(result.data.data)
                    }
                } else {
                    MToast.show(toast)
                }
            }

            override fun onEnd(
                toast: String,
                type: Int
            ) {
                // Both are finished because onEnd does not know whether a refresh or a load-more
                // started the request.
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
                if (mListAdapter.getItemCount() == 0) {
                    mListAdapter.setNewInstance(null) //在页面没数据每次拖动加载时使后面数据显示
                }
            }
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_occupational_video_list_layout)
        setTitleName("工伤预防视频", R.color.white)
        initView()
        getListData(true, 0)
    }

    private fun initView() {
        emptyView = setEmptyView(0, "暂无工伤预防视频")
        mListAdapter =
            OccupationVideoAdapter(ArrayList())
        if (emptyView != null) //添加空布局
            mListAdapter.setEmptyView(emptyView!!)
        findViewById<RecyclerView>(R.id.base_recyclerView).setLayoutManager(
            LinearLayoutManager(context)
        )
        findViewById<RecyclerView>(R.id.base_recyclerView).setAdapter(mListAdapter)

        //刷新
        var layout: SmartRefreshLayout =
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
        // Kept off until the first response shows there are more pages.
        layout.setEnableLoadMore(false)
        layout.setOnRefreshListener(OnRefreshListener { reLayout: RefreshLayout ->
            val startTime = System.currentTimeMillis()
            // Refresh reloads page 1 without showing the loading indicator. elapsed measures only
            // how long getListData took to return.
            getListData(false, 0)
            val elapsed = (System.currentTimeMillis() - startTime).toInt()
            reLayout.finishRefresh(elapsed)
        })
        layout.setOnLoadMoreListener(OnLoadMoreListener { reLayout: RefreshLayout ->
            val startTime = System.currentTimeMillis()
            // type 1 makes getListData increment the page before requesting.
            getListData(false, 1)
            val elapsed = (System.currentTimeMillis() - startTime).toInt()
            // The load-more animation is held for at least 1000 ms.
            reLayout.finishLoadMore(if (elapsed > 1000) elapsed else 1000)
        })
        //点击进入详情
        mListAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            val occupationalVideotem: OccupationalVideotem = mListAdapter.getItem(position)
            // The detail screen receives the item's title and video_id as extras.
            startVerifyActivity(
                VideoFirstDetailsActivity::class.java,
                Intent()
                    .putExtra("title", occupationalVideotem.title)
                    .putExtra("video_id", occupationalVideotem.video_id)
            )
        }

        //搜索监听
        findViewById<EditText>(R.id.search_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The clear icon is shown only while TextUtil.isNull reports that the box has
                // text.
                if (!TextUtil.isNull(s.toString())) {
                    findViewById<View>(R.id.img_search_close).visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.img_search_close).visibility = View.INVISIBLE
                }
            }
        })

        //搜索监听
        findViewById<EditText>(R.id.search_et).setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true consumes the search action. Any other action returns false and is
                // left to default handling.
                getListData(true, 0)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun getListData(is_show: Boolean, type: Int) {
        // A reload always restarts at page 1, so pages left over from an earlier search are
        // discarded.
        if (type == 0) { //重新加载
            listPost.page = 1
        } else { //加载更多
            listPost.page++
        }

        //搜索关键词
        keyword = findViewById<EditText>(R.id.search_et).getText().toString()
        listPost.keyword = keyword
        //请求
        listPost.execute(is_show, type)
    }

    /**
     * Handles the search button and the clear icon. Both reload from page 1 with the indicator
     * shown.
     */
    fun onclick(v: View?) {
        when (v?.id) {
            R.id.search_tv -> {
                //搜索
                getListData(true, 0)
            }
            R.id.img_search_close -> {
                //关闭搜索
                findViewById<EditText>(R.id.search_et).setText("")
                getListData(true, 0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
