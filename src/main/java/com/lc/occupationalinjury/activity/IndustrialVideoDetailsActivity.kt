/*
 * Shows one industry video's details. The video id and title arrive as intent extras, and a
 * PlayLetViewPost request fetches the record. Its success callback fills in the title and HTML
 * body, sets the collect and praise icons and starts the SuperPlayerView on the returned URL. The
 * activity registers itself as the player's callback, so entering or leaving fullscreen swaps the
 * visible bars and the status bar style. The lifecycle overrides keep the player in step with the
 * screen: resume restarts playback and reapplies the immersive flags, pause stops it unless it is
 * floating, and destroy releases it.
 */
package com.lc.occupationalinjury.activity

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaeger.library.StatusBarUtil
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.adapter.basequick.SectionListAdapter
import com.lc.occupationalinjury.api.PlayLetViewPost
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.bean_entity.PlayLetViewResult
import com.lc.occupationalinjury.utils.ConverUtils
import com.lc.occupationalinjury.utils.MToast
import com.lc.occupationalinjury.utils.PropertyUtils
import com.lc.occupationalinjury.utils.TextUtil
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import com.zcx.helper.http.AsyCallBack

import java.util.ArrayList

/**
 * 描述:产业视频播放的页面
 */
class IndustrialVideoDetailsActivity : BaseActivity(), SuperPlayerView.OnSuperPlayerViewCallback {


    /**
     * Set from the "video_id" extra in onCreate and sent as playlet_id with the details request.
     */
    var video_id = ""
    /**
     * Filled from the details response just before setVideoPlay reads it; empty until the first
     * successful response.
     */
    var video_url = ""

    /**
     * Praise flag read by setPraiseView: 0 shows the gray icon, any other value the blue one.
     */
    var is_hits = 0
    /**
     * Collect flag read by setCollectedView: 0 shows the normal icon, any other value the selected
     * one.
     */
    var is_collect = 0

    lateinit var listAdapter: SectionListAdapter

    var width = 0
    var heightTitle = 0

    var title = ""// 标题
    override fun onRestart() {
        super.onRestart()
        Log.e("视频详情", "onRestart")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video2_details_layout)
        Log.e("视频详情", "onCreate")
        // The !! makes a missing "video_id" or "title" extra throw here, before any view is set
        // up.
        video_id = intent.getStringExtra("video_id")!!
        title = intent.getStringExtra("title")!!
        setTitleName(title, R.color.white)

        initView()
        // The details request is sent once, after the views are set up; true and 0 are passed
        // unchanged to execute.
        getListData(true, 0)
    }

    // 初始化控件
    private fun initView() {
        // The placeholder is sized to the status bar height but stays hidden until
        // onStartFullScreenPlay shows it.
        ConverUtils.setStatusBarHeight(findViewById(R.id.bar_view), PropertyUtils.getNoticeHeight(this))
        findViewById<FrameLayout>(R.id.bar_view).visibility = View.GONE
        findViewById<RecyclerView>(R.id.section_recyclerView).layoutManager = LinearLayoutManager(context)
        // The section list starts empty, and nothing in this activity adds items to it.
        listAdapter = SectionListAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.section_recyclerView).adapter = listAdapter

    }

    /**
     * Only a response with code 0 updates the screen; any other code just shows the toast text
     * from the callback.
     */
    private val detailsPost = PlayLetViewPost(object : AsyCallBack<PlayLetViewResult>() {
        override fun onSuccess(toast: String, type: Int, result: PlayLetViewResult) {
            if (result.code == 0) {
                //是否收藏
                setCollectedView()
                // The icons reflect is_collect and is_hits as they stand at this point; the
                // response is not read for them here.
                setPraiseView()
                video_url = result.data.video_url
                setVideoPlay()

                // When TextUtil.isNull flags the title or body, an empty string is shown instead,
                // so the view is cleared rather than keeping old text.
                findViewById<TextView>(R.id.video_details_title_tv).text = if (!TextUtil.isNull(result.data.title)) result.data.title else ""
                // Html.fromHtml renders the web_content markup as styled text; the single-argument
                // form is deprecated, hence the suppression.
                @Suppress("DEPRECATION")
                findViewById<TextView>(R.id.video_details_content_tv).text = Html.fromHtml(if (!TextUtil.isNull(result.data.web_content)) result.data.web_content else "")
            } else {
                MToast.show(toast)
            }

        }

        override fun onEnd(toast: String, type: Int) {}


    })

    /**
     * Each call builds a fresh model from video_url, restarts playback with it and then registers
     * this activity for fullscreen and float events.
     */
    fun setVideoPlay() {
        // 1. 将从网络下载的链接转换为数据model
        val model = SuperPlayerModel()
        model.url = video_url
        // 2. 重新播放视频
        findViewById<SuperPlayerView>(R.id.content_videoplayer).playWithModel(model)

        findViewById<SuperPlayerView>(R.id.content_videoplayer).setPlayerViewCallback(this)

    }

    private fun setCollectedView() {
        findViewById<ImageView>(R.id.collect_cb).setImageResource(if (is_collect == 0) R.mipmap.icon_collect_normal else R.mipmap.icon_collect_selected)
    }

    private fun setPraiseView() {
        findViewById<ImageView>(R.id.praise_cb).setImageResource(if (is_hits == 0) R.mipmap.icon_praise_gray else R.mipmap.icon_praise_blue)
    }

    /**
     * The post carries video_id in playlet_id; is_show and type go to execute unchanged.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        detailsPost.playlet_id = video_id
        detailsPost.execute(is_show, type)
    }

    override fun onResume() {
        super.onResume()
        Log.e("视频详情", "onResume")
        // Only a player that is playing or paused is resumed; a player in any other state is left
        // as it is.
        if (findViewById<SuperPlayerView>(R.id.content_videoplayer).playerState == SuperPlayerDef.PlayerState.PLAYING || findViewById<SuperPlayerView>(R.id.content_videoplayer).playerState == SuperPlayerDef.PlayerState.PAUSE) {
            // Playback is not resumed while isShowingVipView is true.
            if (!findViewById<SuperPlayerView>(R.id.content_videoplayer).isShowingVipView) {
                findViewById<SuperPlayerView>(R.id.content_videoplayer).onResume()
            }
            // A player left floating is brought back into the page window when the page returns.
            if (findViewById<SuperPlayerView>(R.id.content_videoplayer).playerMode === SuperPlayerDef.PlayerMode.FLOAT) {
                findViewById<SuperPlayerView>(R.id.content_videoplayer).switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW)
            }
        }
        // In fullscreen the system bars can reappear after a pause, so the hide flags are set
        // again on resume.
        if (findViewById<SuperPlayerView>(R.id.content_videoplayer).playerMode === SuperPlayerDef.PlayerMode.FULLSCREEN) {
            val decorView = window.decorView
            if (decorView != null) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    decorView.systemUiVisibility = View.GONE
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // On KitKat and later, this hides the navigation and status bars in sticky
                    // immersive mode, so a swipe shows them only briefly.
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // A floating player keeps running after the page pauses; in every other mode it is paused
        // along with the page.
        if (findViewById<SuperPlayerView>(R.id.content_videoplayer).playerMode !== SuperPlayerDef.PlayerMode.FLOAT) {
            //如果不是悬浮窗模式，按返回键应该关闭视频，否则一直显示着
            findViewById<SuperPlayerView>(R.id.content_videoplayer).onPause()

        }
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy, while the activity and its views still
        // exist.
        findViewById<SuperPlayerView>(R.id.content_videoplayer).release()
        super.onDestroy()
    }

    /**
     * Fullscreen shows the status bar placeholder, hides the title row and switches to a black
     * background with a dark-mode status bar.
     */
    override fun onStartFullScreenPlay() {
        findViewById<FrameLayout>(R.id.bar_view).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.base_title_layout).visibility = View.GONE

        findViewById<LinearLayout>(R.id.details_video_layout).setBackgroundResource(R.color.black)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setColor(this, resources.getColor(R.color.transparent), 0)
        Log.e("onStopFullScreenPlay", "全屏")
    }

    /**
     * Reverses onStartFullScreenPlay: the placeholder is hidden, the title row shown, the normal
     * background restored and the status bar set to light mode.
     */
    override fun onStopFullScreenPlay() {
        findViewById<FrameLayout>(R.id.bar_view).visibility = View.GONE
        findViewById<LinearLayout>(R.id.base_title_layout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.details_video_layout).setBackgroundResource(R.color.back_ground)
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColor(this, resources.getColor(R.color.transparent), 0)

        Log.e("onStopFullScreenPlay", "小屏")

    }

    /**
     * The remaining player callbacks need no handling on this page.
     */
    override fun onStartFloatWindowPlay() {}

    override fun onClickFloatCloseBtn() {}

    override fun onClickSmallReturnBtn() {}

    override fun onError(code: Int) {}

    override fun onPlayEnd() {}

    override fun onPlaying() {}


}
