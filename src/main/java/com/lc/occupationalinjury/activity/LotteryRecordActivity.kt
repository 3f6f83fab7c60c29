/*
 * Lists the user's lottery records with pull-to-refresh and paging, and shows the remaining draw
 * count in the right slot of the title bar. getListData drives both requests. It sets the page for
 * PlayLetGiftLogPost and also fires QuestionGiftCountPost again, so every refresh or load-more
 * also updates the count. The list callback either replaces or appends rows, depending on the type
 * it was executed with, and keeps load-more on only while pages remain. Tapping a record without a
 * name opens the draw's news page, and the right title button opens the question page.
 */
package com.lc.occupationalinjury.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.adapter.basequick.LotteryRecordAdapter
import com.lc.occupationalinjury.api.PlayLetGiftLogPost
import com.lc.occupationalinjury.api.QuestionGiftCountPost
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.bean_entity.PlayLetGiftLogResult
import com.lc.occupationalinjury.bean_entity.QuestionGiftCountResult
import com.lc.occupationalinjury.utils.MToast
import com.lc.occupationalinjury.utils.TextUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zcx.helper.http.AsyCallBack

import java.util.ArrayList

class LotteryRecordActivity : BaseActivity() {
    private var emptyView: View? = null
    private var title = "" //空页面文本内容
    lateinit var mListAdapter: LotteryRecordAdapter

    override fun onRightClick(view: View) {
        super.onRightClick(view)
        // The right title text, which shows the draw count, acts as the button to the question
        // page.
        startVerifyActivity(AnswerqQuestionsActivity::class.java)
    }

    private val questionGiftCountPost = QuestionGiftCountPost(object : AsyCallBack<QuestionGiftCountResult>() {
        override fun onSuccess(toast: String?, type: Int, o: Any?, result: QuestionGiftCountResult?) {
            super.onSuccess(toast, type, o, result)
            // The !! throws on a null result; code 0 puts gift_count into the right title, and any
            // other code shows the toast text.
            if (result!!.code == 0) {
                //抽奖次数顶部显示
                setRightName("抽奖次数：${result.data.gift_count}", R.color.white)
            } else {
                MToast.show(toast)
            }
        }

        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lottery_record_layout)
        setTitleName("抽奖记录", R.color.white)
        setTitleBackground(R.color.main_color)

        //initView
        initView()
        //获取数据
        getListData(true, 0)
    }

    /**
     *
     * description:控件初始化
     *
     */
    private fun initView() {
        // The title field is still empty here, so the empty view shows only "暂无".
        emptyView = setEmptyView(0, "暂无" + title)
        mListAdapter = LotteryRecordAdapter(ArrayList())
        if (emptyView != null) mListAdapter.setEmptyView(emptyView!!)
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        // Load-more starts off; the list callback turns it on once a response shows that more
        // pages remain.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { reLayout: RefreshLayout ->
            val time = System.currentTimeMillis()
            getListData(false, 0)
            val time2 = System.currentTimeMillis()
            reLayout.finishRefresh((time2 - time).toInt())
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { reLayout: RefreshLayout ->
            val time = System.currentTimeMillis()
            getListData(false, 1)
            val time2 = System.currentTimeMillis()
            val diffTime = (time2 - time).toInt()
            // The load-more indicator stays up for at least 1000 ms. A 5 ms dispatch gives
            // finishLoadMore(1000), while 1500 ms would be passed as it is.
            reLayout.finishLoadMore(if (diffTime <= 1000) 1000 else diffTime)
        }
        mListAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val item = mListAdapter.getItem(position)
            // Only records whose name TextUtil.isNull flags open the news page, with the record's
            // raffle_id passed as the "raffle_id" extra.
            if (TextUtil.isNull(item.name)) {
                startVerifyActivity(LuckyDrawNewsActivity::class.java, Intent().putExtra("raffle_id", item.raffle_id))
            }
        })
    }

    /**
     * 获取数据
     * type 0表示刷新，1表示加载更多
     */
    private val listPost = PlayLetGiftLogPost(object : AsyCallBack<PlayLetGiftLogResult>() {
        override fun onSuccess(toast: String?, type: Int, o: Any?, result: PlayLetGiftLogResult?) {
            super.onSuccess(toast, type, o, result)
            // Pages remain while the rows fetched so far are fewer than total. Page 2 with 10 per
            // page and a total of 25 gives 20 < 25, so load-more is enabled; page 3 gives 30, so
            // it is disabled.
            if (result!!.data.current_page * result.data.per_page < result.data.total) {
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(true)
            } else {
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
            }
            // type is the value given to execute: 0 replaces the list with the first page, and
            // anything else appends the rows.
            if (type == 0) {
                mListAdapter.setNewInstance(result.data.data)
            } else {
                mListAdapter.addData(result.data.data)
            }
        }

        // Both indicators are closed whichever action started the request; with no rows, the
        // adapter data is reset with null so the empty view applies.
        override fun onEnd(toast: String?, type: Int, o: Any?) {
            super.onEnd(toast, type, o)
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
            }
        }
    })

    private fun getListData(is_show: Boolean, type: Int) {
        // A refresh restarts at page 1, and a load-more moves on to the next page. The counter is
        // advanced before the request is sent and is not stepped back if the request fails.
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page++
        }
        // is_show and type are handed to execute, and type comes back to the list callbacks as
        // their type argument.
        listPost.execute(is_show, type)
        //抽奖次数
        questionGiftCountPost.execute()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
