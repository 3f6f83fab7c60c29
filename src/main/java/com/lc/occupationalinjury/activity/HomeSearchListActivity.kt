/*
 * Searches server content by keyword, lists the results, and opens a detail screen for the tapped
 * item. Every query goes through getListData, which copies the current text of search_et into the
 * keyword field and into listPost before executing, so each request uses what is on screen.
 * listPost's callback replaces the adapter data on success. In onEnd it stops both refresh
 * animations whatever the outcome. Queries start from the keyword extra in onCreate, from
 * pull-to-refresh, from the keyboard search action, and from the search and clear buttons.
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
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.adapter.basequick.HomeSearchListAdapter
import com.lc.occupationalinjury.api.HomeSearchListPost
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.bean_entity.HomeSearchListResult
import com.lc.occupationalinjury.utils.MToast
import com.lc.occupationalinjury.utils.TextUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zcx.helper.http.AsyCallBack

import java.util.ArrayList

class HomeSearchListActivity : BaseActivity() {
    private var keyword = ""
    lateinit var mListAdapter: HomeSearchListAdapter

    /**
     * mListAdapter is lateinit and is assigned in initView. onCreate runs initView before the
     * first execute and every listener that calls getListData is set up there, so these callbacks
     * find the adapter set.
     */
    private val listPost = HomeSearchListPost(object : AsyCallBack<HomeSearchListResult>() {
        override fun onSuccess(
            toast: String?,
            type: Int,
            o: Any?,
            result: HomeSearchListResult?
        ) {
            super.onSuccess(toast, type, o, result)

            if (result!!.code == 0) {
                // setNewInstance swaps in the returned list as a whole, so each successful search
                // replaces the earlier results instead of appending to them.
                mListAdapter.setNewInstance(result.data)
            } else {
                MToast.show(toast)
            }

        }

        override fun onEnd(toast: String?, type: Int, o: Any?) {
            super.onEnd(toast, type, o)
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // When the request ends with no rows shown, the adapter data is reset by passing null
            // to setNewInstance.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_list_layout)

        setTitleName("搜索", R.color.white)
        setTitleBackground(R.color.main_color)

        initView()

        // The text is set after initView, so the TextWatcher registered there already sees it and
        // shows the clear icon for a non-empty keyword. getListData then reads this text as the
        // first query.
        findViewById<EditText>(R.id.search_et).setText(intent.getStringExtra("keyword"))

        getListData(true, 0)
    }

    private fun initView() {
        mListAdapter = HomeSearchListAdapter(ArrayList<HomeSearchListResult.DataBean>())
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter

        // Load-more is switched off, so the load-more listener below runs only if this is enabled
        // again.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)


        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
            .setOnRefreshListener { refreshLayout: RefreshLayout ->
                val startTime = System.currentTimeMillis()
                getListData(false, 0)
                // The refresh finishes after a delay equal to the elapsed time of the getListData
                // call itself; onEnd also calls finishRefresh when the response arrives.
                refreshLayout.finishRefresh((System.currentTimeMillis() - startTime).toInt())
            }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
            .setOnLoadMoreListener { refreshLayout: RefreshLayout ->
                val startTime = System.currentTimeMillis()
                getListData(false, 1)
                var delay = (System.currentTimeMillis() - startTime).toInt()
                // This sets a floor of 1000 ms. If the call took 5 ms, delay becomes 1000; if it
                // took 1500 ms, it stays 1500.
                if (delay <= 1000) delay = 1000
                refreshLayout.finishLoadMore(delay)
            }
        mListAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val item = mListAdapter.getItem(position)
            // type 1 opens ArticleDetailsActivity with article_id. Type 2 opens
            // VideoFirstDetailsActivity. Any other value, including a null item, opens
            // IndustrialVideoDetailsActivity. Both video screens receive the id under video_id.
            if (item?.type == 1) {//1文章
                startVerifyActivity(
                    ArticleDetailsActivity::class.java
                    , Intent().putExtra("article_id", item?.id)
                        .putExtra("title", item?.title)
                )
            } else if (item?.type == 2) {
                startVerifyActivity(
                    VideoFirstDetailsActivity::class.java
                    , Intent().putExtra("video_id", item?.id)
                        .putExtra("title", item?.title)
                )
            } else {
                startVerifyActivity(
                    IndustrialVideoDetailsActivity::class.java
                    , Intent().putExtra("video_id", item?.id)
                        .putExtra("title", item?.title)
                )
            }
        }
        findViewById<EditText>(R.id.search_et)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {}

                override fun afterTextChanged(editable: Editable) {//更改后
                    if (!TextUtil.isNull(editable.toString())) {//不为空时（有数据）
                        findViewById<ImageView>(R.id.img_search_close).setVisibility(View.VISIBLE)
                    } else {
                        // The clear icon becomes INVISIBLE rather than GONE, so it keeps its
                        // layout space while the field is empty.
                        findViewById<ImageView>(R.id.img_search_close).setVisibility(View.INVISIBLE)
                    }
                }
            })

        findViewById<EditText>(R.id.search_et)
            .setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getListData(true, 0)
                    return@setOnEditorActionListener true
                } else {
                    return@setOnEditorActionListener false
                }
            }
    }

    private fun getListData(is_show: Boolean, type: Int) {
        keyword = findViewById<EditText>(R.id.search_et).getEditableText().toString()
        listPost.keyword = keyword
        // The first argument is true for the initial load, the keyboard search and the buttons,
        // and false for pull gestures. The second is 0 for a fresh query and 1 only from the
        // load-more listener.
        listPost.execute(is_show, type)
    }

    public fun onclick(v: View?) {
        when (v?.id) {
            R.id.search_tv -> getListData(true, 0)
            R.id.img_search_close -> {
                // Clearing the text fires the watcher, which hides the clear icon; the query that
                // follows is sent with an empty keyword.
                findViewById<EditText>(R.id.search_et).setText("")
                getListData(true, 0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
