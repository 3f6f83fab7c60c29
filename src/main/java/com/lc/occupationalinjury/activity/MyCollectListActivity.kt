/*
 * Shows the user's saved items in a two-tab list, loads them in pages, and lets the user select
 * and remove items. getListData sets the page and type on the shared listPost and executes it.
 * listPost's onSuccess replaces or appends the adapter data and turns load-more on or off from the
 * paging numbers, and its onEnd stops the spinners and redraws the edit controls. Edit mode is
 * switched by the title's right button or the cancel view, and while it is on, item clicks toggle
 * selection. onclick joins the selected ids, asks for confirmation, and a successful removal
 * reloads page 1.
 */
package com.lc.occupationalinjury.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.adapter.multiitem.MyCollectItem
import com.lc.occupationalinjury.adapter.multiitem.MyCollectMultiListAdapter
import com.lc.occupationalinjury.api.CancleCollectedPost
import com.lc.occupationalinjury.api.MyCollectListPost
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.base.BaseDataResult
import com.lc.occupationalinjury.bean_entity.tab.TabEntity
import com.lc.occupationalinjury.dialog.AffirmDialog
import com.lc.occupationalinjury.eventbus.CollectEvent
import com.lc.occupationalinjury.httpresult.MyCollectListResult
import com.lc.occupationalinjury.utils.MToast
import com.lc.occupationalinjury.utils.TextUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 我的收藏
 */
class MyCollectListActivity : BaseActivity() {

    /**
     * Created in initView and attached to the adapter only when it is not null.
     */
    private var emptyView: View? = null
    private var emptyTv: View? = null

    lateinit var mListAdapter: MyCollectMultiListAdapter

    /**
     * Also picks the request type in getListData: tab 0 sends type 2 and any other tab sends type
     * 1.
     */
    private var tab = 0//0 视频，1文章
    /**
     * Changed only by setEditView(true); the setEditView(false) call in onEnd redraws with the
     * current value rather than resetting it.
     */
    private var isEdit = false

    private var affirmDialog: AffirmDialog? = null

    /**
     * A single request object shared by every load, so its page counter carries across refreshes
     * and load-more pulls.
     */
    private val listPost = MyCollectListPost(object : AsyCallBack<MyCollectListResult>() {
        override fun onSuccess(toast: String, type: Int, result: MyCollectListResult) {
            if (result.code == 0) {
                //判断是否加载更多
                if (result.data.current_page * result.data.per_page < result.data.total) {
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(true)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
                }

                // type is the isLoadMore value that getListData passed to execute: 0 replaces the
                // list and any other value appends to it.
                if (type == 0) {
                    // An empty video page falls to the else branch, which still replaces the list
                    // with the empty page.
                    if (tab == 0 && result.data.data.size > 0) {
                        for (i in 0 until result.data.data.size) {
                            // Video-tab rows are marked itemType 2 before they replace the list,
                            // and so are appended pages. Article rows keep the itemType they arrive with.
                            result.data.data[i].itemType = 2
                        }
                        mListAdapter.setNewInstance(result.data.data)
                    } else {
                        mListAdapter.setNewInstance(result.data.data)
                    }
                } else {
                    if (tab == 0) for (item in result.data.data) item.itemType = 2
                    mListAdapter.addData(result.data.data)
                }
            } else {
                MToast.show(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // When the list is empty, the adapter's list is reset so that the empty view can show.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewInstance(null)
            }
            // Passing false leaves isEdit unchanged. It hides the right button and bottom bar if
            // the list is now empty, or reapplies the current labels otherwise.
            setEditView(false)
        }
    })

    val cancleCollectedPost = CancleCollectedPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            if (result.code == 0) {
                // A successful removal reloads page 1 with isShow true, and listPost's onEnd then
                // redraws the edit controls against the new data.
                getListData(true, 0)
            } else {
                MToast.show(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView looks up views, and initView must create
        // mListAdapter before getListData runs, because the callbacks read that lateinit adapter.
        setContentView(R.layout.activity_my_collect_list_layout)
        EventBus.getDefault().register(this)
        setTitleName("我的收藏", R.color.white)
        setTitleBackground(R.color.main_color)
        initView()
        getListData(true, 0)
    }

    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        setEditView(true)
    }

    /**
     * With isClick true, edit mode is toggled; with false, the current mode is only redrawn. An
     * empty list hides the right button and bottom bar whatever isEdit holds.
     */
    fun setEditView(isClick: Boolean) {
        if (mListAdapter.data.size > 0) {
            if (isClick) {
                isEdit = !isEdit
            }
            setRightName(if (isEdit) "完成" else "删除", R.color.white)
            findViewById<LinearLayout>(R.id.collect_bottom_layout).setVisibility(if (isEdit) View.VISIBLE else View.GONE)
            mListAdapter.setEdit(isEdit)
        } else {
            setRightButtonIsShow(View.GONE)
            findViewById<LinearLayout>(R.id.collect_bottom_layout).setVisibility(View.GONE)
        }

    }

    @Subscribe
    fun onRefreshEvent(event: CollectEvent) {
        getListData(false, 0)
    }

    private fun initView() {
        val listTitles = context.resources.getStringArray(R.array.my_collect_titles)
        val mTabEntities = ArrayList<CustomTabEntity>()
        // Each string in my_collect_titles becomes one tab, but only positions 0 and 1 get click
        // handling below.
        for (i in listTitles.indices) {
            mTabEntities.add(TabEntity(listTitles[i], 0, 0))
        }
        findViewById<CommonTabLayout>(R.id.collect_tablayout).setTabData(mTabEntities)
        findViewById<CommonTabLayout>(R.id.collect_tablayout).currentTab = tab
        findViewById<CommonTabLayout>(R.id.collect_tablayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Switching tabs resets paging to page 1, and getListData reads the new type from
                // tab.
                tab = position
                getListData(true, 0)
            }

            override fun onTabReselect(position: Int) {

            }
        })
        emptyView = setEmptyView(0, "暂无收藏内容")
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        mListAdapter = MyCollectMultiListAdapter(ArrayList())
        if (emptyView != null) {
            mListAdapter.setEmptyView(emptyView!!)
        }
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { refreshLayout ->
            val startTime = System.currentTimeMillis()
            getListData(false, 0)
            // The finish delay is the time the getListData call itself took.
            refreshLayout.finishRefresh((System.currentTimeMillis() - startTime).toInt())
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { refreshLayout ->
            val startTime = System.currentTimeMillis()
            getListData(false, 1)
            // The load-more finish delay is clamped to at least 1000 ms, so a call that took 5 ms
            // still finishes after 1000 ms.
            var time = (System.currentTimeMillis() - startTime).toInt()
            if (time <= 1000) {
                time = 1000
            }
            refreshLayout.finishLoadMore(time)
        }
        mListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mListAdapter.getItem(position)
            // In edit mode a click flips isSelected and redraws that row, passing the item as the
            // payload. Otherwise it opens the detail screen with collect_id sent as video_id or
            // article_id, depending on the tab.
            if (tab == 0) {
                //视频
                if (isEdit) {
                    Log.e("视频", item.title + "->" + item.isSelected)
                    item.isSelected = !item.isSelected
                    mListAdapter.notifyItemChanged(position, item)
                } else {
                    //非编辑状态进入详情
                    startVerifyActivity(VideoFirstDetailsActivity::class.java, Intent().putExtra("title", item.title).putExtra("video_id", item.collect_id))
                }
            } else if (tab == 1) {
                //文章详情
                if (isEdit) {
                    item.isSelected = !item.isSelected
                    Log.e("文章", item.title + "->" + item.isSelected)
                    mListAdapter.notifyItemChanged(position, item)
                } else {
                    //非编辑状态进入详情
                    startVerifyActivity(ArticleDetailsActivity::class.java, Intent().putExtra("title", item.title).putExtra("article_id", item.collect_id))
                }
            }
        }
    }

    /**
     * Rebuilt on every delete tap. For example, selected ids 3 and 7 build "3,7," and the trailing
     * comma is then trimmed to give "3,7".
     */
    var mem_collect_ids = "" //要取消的收藏id，多个用英文逗号隔开
    /**
     * Dispatches on the clicked view's id: the delete view and the cancel view are handled here.
     */
    fun onclick(view: View) {
        when (view.id) {
            R.id.collect_delete_tv //删除所选收藏
            -> {
                mem_collect_ids = ""
                //确定要修改的数据
                val dataCount = mListAdapter.data.size
                if (dataCount > 0) {
                    for (i in 0 until dataCount) {
                        val item = mListAdapter.getItem(i)
                        if (item.isSelected) {
                            mem_collect_ids = mem_collect_ids + item.mem_collect_id + ","
                        }
                    }
                }
                if (mem_collect_ids.length > 0) mem_collect_ids = mem_collect_ids.substring(0, mem_collect_ids.length - 1)
                Log.e("mem_collect_ids", mem_collect_ids)
                // If nothing is selected the string stays empty, so a toast is shown and no dialog
                // opens.
                if (TextUtil.isNull(mem_collect_ids)) {
                    MToast.show("请选择收藏的内容")
                    return
                }
                // A new dialog is built on each tap, and its prompt depends on the tab. Confirming
                // copies the joined ids onto cancleCollectedPost and executes it.
                affirmDialog = object : AffirmDialog(this.context, if (tab == 0) "确认删除视频?" else "确认删除政策?") {
                    override fun onAffirm() {
                        cancleCollectedPost.mem_collect_id = mem_collect_ids
                        cancleCollectedPost.execute()
                    }

                    override fun onCancle() {

                    }
                }
                if (!affirmDialog!!.isShowing) {
                    affirmDialog!!.show()
                }

            }
            // Toggles edit mode in the same way as the title's right button.
            R.id.collect_cancle_tv //退出编辑
            -> setEditView(true)
        }
    }

    private fun getListData(isShow: Boolean, isLoadMore: Int) {
        // 0 resets the page to 1, and any other value increments the page stored on listPost, so
        // successive load-more pulls request page 2, then 3.
        when (isLoadMore) {
            0 -> listPost.page = 1
            else -> listPost.page++
        }
        // The type is set on every call, so a tab switch changes what the next request fetches.
        listPost.type = if (tab == 0) 2 else 1
        listPost.execute(isShow, isLoadMore)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops onRefreshEvent from reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
