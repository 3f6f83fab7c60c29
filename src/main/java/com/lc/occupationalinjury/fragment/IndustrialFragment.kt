/*
 * Shows a searchable, paged list of videos for one category, picked by the "position" argument.
 * initViews maps the position to a type id, then sets up the list adapter, empty view, refresh
 * layout, search box and item clicks. Every fetch goes through getListData, which writes the page,
 * type id and keyword into the one shared request object and executes it. The callback either
 * replaces or appends items and turns load-more on only while more pages remain. Its end handler
 * stops the refresh spinners. onResume fetches the first page again each time.
 */
package com.lc.occupationalinjury.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.activity.IndustrialVideoDetailsActivity
import com.lc.occupationalinjury.adapter.basequick.IndustrialListAdapter
import com.lc.occupationalinjury.api.PlayLetIndexPost
import com.lc.occupationalinjury.base.BaseFragment
import com.lc.occupationalinjury.bean_entity.PlayLetIndexResult
import com.lc.occupationalinjury.utils.TextUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack

/**
 * 视频列表
 */
class IndustrialFragment : BaseFragment() {
    /**
     * The tab index read from the "position" argument.
     */
    private var pos = 0
    /**
     * Sent as the request's type id; it stays empty unless setTabStatus gets a 0 or 1.
     */
    private var status = ""
    override fun layoutId(): Int {
        return R.layout.fragment_industrial_layout
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Called on an existing instance, it returns a new fragment holding "position"; if reflection
     * fails it prints the error and returns null.
     */
    fun getInstance(position: Int): Fragment? {
        try {
            val fragment = IndustrialFragment::class.java.newInstance()
            val bundle = Bundle()
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: java.lang.InstantiationException) {
            e.printStackTrace()
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Assigned in initViews and read by the success callback, which replaces or appends its data.
     */
    private lateinit var adapter: IndustrialListAdapter
    private var emptyView: View? = null
    fun initViews() {
        pos = requireArguments().getInt("position", 0)
        Log.e("pos", pos.toString())
        setTabStatus(pos)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout_list).autoRefresh()
        adapter =
            IndustrialListAdapter(java.util.ArrayList<PlayLetIndexResult.DataBeanX.DataBean>())
        // Inflated with no parent and handed to the adapter to show when the list has no items.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        if (emptyView != null) {
            adapter.setEmptyView(emptyView!!)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Load-more stays off until a response shows there are more pages.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout_list)
            .setEnableLoadMore(false)
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout_list)
            refreshLayout.setOnRefreshListener {
                val start = System.currentTimeMillis()
                getListData(false, 0)
                // The delay passed here is only the time spent inside getListData; onEnd also
                // calls finishRefresh when the response arrives.
                it.finishRefresh((System.currentTimeMillis() - start).toInt())
            }
            refreshLayout.setOnLoadMoreListener {
                val start = System.currentTimeMillis()
                getListData(false, 1)
                val loadTime = (System.currentTimeMillis() - start).toInt()
                // Keeps the load-more spinner up for at least 1000 ms, so 300 ms becomes 1000 and
                // 1500 ms stays 1500.
                it.finishLoadMore(if (loadTime <= 1000) 1000 else loadTime)
            }
        // Null-safe reads send a null title or id as the extra if the position has no item.
        adapter.setOnItemClickListener { adapter1, view, position ->
            val item = adapter.getItem(position)
            startVerifyActivity(
                IndustrialVideoDetailsActivity::class.java, Intent()
                    .putExtra("title", item?.title)
                    .putExtra("video_id", item?.playlet_id)
            )
        }

        requireView().findViewById<EditText>(R.id.search_et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // INVISIBLE keeps the close icon's space, so the layout doesn't shift as text
                // appears.
                if (!TextUtil.isNull(s.toString())) {
                    requireView().findViewById<android.widget.ImageView>(R.id.img_search_close).visibility= View.VISIBLE
                } else {
                    requireView().findViewById<android.widget.ImageView>(R.id.img_search_close).visibility= View.INVISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //内容改变的时候调用的方法
            }
        })

        requireView().findViewById<android.widget.ImageView>(R.id.img_search_close).setOnClickListener {
            requireView().findViewById<EditText>(R.id.search_et).setText("")
            // Reloads page 1 with the now-empty keyword, passing true as is_show.
            getListData(true, 0)
        }

        requireView().findViewById<TextView>(R.id.search_tv1).setOnClickListener {
            // The search button reloads page 1 with the current keyword, passing false as is_show,
            // while the keyboard's search action passes true.
            getListData(false, 0)
        }
        requireView().findViewById<EditText>(R.id.search_et).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getListData(true, 0)
                // Only the search action is consumed; returning false lets other editor actions
                // take their default handling.
                true
            } else {
                false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume resets the list to page 1 with whatever keyword is in the box.
        getListData(true, 0)
    }

    /**
     * The only request object this class uses; its page field persists between calls, so load-more
     * counts on from the last page fetched.
     */
    private val playLetIndexPost = PlayLetIndexPost(object :
        AsyCallBack<PlayLetIndexResult>() {
        override fun onEnd(
            toast: String?,
            type: Int,
            o: Any?
        ) {
            super.onEnd(toast, type, o)
            // A response can arrive after the view is destroyed, when requireView would throw.
            if (view == null) return
            // Stops both spinners whatever the request outcome, while the view exists.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout_list).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout_list).finishLoadMore()
        }

        override fun onSuccess(
            toast: String?,
            type: Int,
            o: Any?,
            bean: PlayLetIndexResult?
        ) {
            super.onSuccess(toast, type, o, bean)
            if (view == null) return
            // Only code 0 changes the list; other codes leave it as it was.
            if (bean!!.code == 0) {
                // For example, with current_page 2 and per_page 10, 20 < 25 turns load-more on for
                // a total of 25, and a total of 20 turns it off.
                if (bean.data.current_page.times(bean.data.per_page) < bean.data.total) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout_list)
                        .setEnableLoadMore(true)
                } else
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout_list)
                        .setEnableLoadMore(false)
                // Type 0, the value getListData passes for a refresh, replaces the items; any
                // other value appends them.
                if (type == 0) adapter.setNewInstance(bean.data.data)
                else
                    adapter.addData(bean.data.data)
            }
        }
    })

    /**
     * Type 0 resets the page to 1 and any other value increments it; the keyword is read from the
     * view at call time.
     */
    private fun getListData(is_show: Boolean, type: Int) {     //type是刷新还是加载

        if (type == 0) {       //刷新
            playLetIndexPost.page = 1
        } else {//加载
            playLetIndexPost.page++
        }
        playLetIndexPost.type_id = status
        playLetIndexPost.keyword = requireView().findViewById<EditText>(R.id.search_et).text.toString()
        playLetIndexPost.execute(is_show, type)
    }

    /**
     * Position 0 maps to "2" and 1 to "1"; any other position leaves status unchanged.
     */
    private fun setTabStatus(tab: Int) {
        when (tab) {
            0 -> {
                status = "2"
            }

            1 -> {
                status = "1"
            }

        }
    }
}
