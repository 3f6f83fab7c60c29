/*
 * Plays one course video fetched by the video_id extra and lets the user collect it. onCreate
 * wires the collect button and sends the details request; its success sets is_collect, starts
 * playback of video_url and fills the title and HTML description. The activity forwards pause,
 * resume and destroy to the SuperPlayerView and swaps the page chrome when the player enters or
 * leaves full screen. The collect click reads is_collect to pick a request, and the shared
 * callback flips it.
 */
package com.lc.occupationalinjury.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jaeger.library.StatusBarUtil
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.api.VideoCancleCollectedPost
import com.lc.occupationalinjury.api.VideoCollectedPost
import com.lc.occupationalinjury.api.VideoDetailsPost
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.base.BaseDataResult
import com.lc.occupationalinjury.eventbus.CollectEvent
import com.lc.occupationalinjury.httpresult.VideoDetailsResult
import com.lc.occupationalinjury.utils.ConverUtils
import com.lc.occupationalinjury.utils.MToast
import com.lc.occupationalinjury.utils.PropertyUtils
import com.lc.occupationalinjury.utils.TextUtil
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import com.zcx.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus

/**
 * 课程视频详情：播放、收藏
 */
class VideoFirstDetailsActivity : BaseActivity(), SuperPlayerView.OnSuperPlayerViewCallback {

    /**
     * Empty when the intent has no video_id; the details and collect requests send it as it is.
     */
    var video_id = ""
    /**
     * 0 shows the normal icon and sends collect; any other value shows the selected icon and sends
     * un-collect. It stays 0 until the details load.
     */
    var is_collect = 0

    private val detailsPost = VideoDetailsPost(object : AsyCallBack<VideoDetailsResult>() {
        override fun onSuccess(toast: String, type: Int, result: VideoDetailsResult) {
            if (result.code == 0) {
                is_collect = result.data.is_collect
                setCollectedView()
                val model = SuperPlayerModel()
                // Only the URL is set on the model before playWithModel.
                model.url = result.data.video_url
                findViewById<SuperPlayerView>(R.id.content_videoplayer).playWithModel(model)
                // Registered once playback starts; the full-screen handlers below depend on it.
                findViewById<SuperPlayerView>(R.id.content_videoplayer).setPlayerViewCallback(this@VideoFirstDetailsActivity)
                findViewById<TextView>(R.id.video_details_title_tv).text = if (!TextUtil.isNull(result.data.title)) result.data.title else ""
                // When TextUtil.isNull reports web_content as empty, an empty body is shown
                // instead of parsed HTML.
                findViewById<TextView>(R.id.video_details_content_tv).text = Html.fromHtml(if (!TextUtil.isNull(result.data.web_content)) result.data.web_content else "", Html.FROM_HTML_MODE_LEGACY)
            } else {
                MToast.show(toast)
            }
        }
    })

    // Collect and un-collect share one callback: code 0 flips the icon and tells the collection list.
    private val collectCallBack = object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            MToast.show(toast)
            if (result.code == 0) {
                // Flipped without reloading: 0 becomes 1 after a collect succeeds, and 1 becomes 0
                // after an un-collect succeeds.
                is_collect = if (is_collect == 0) 1 else 0
                setCollectedView()
                EventBus.getDefault().post(CollectEvent())
            }
        }
    }
    private val collectedPost = VideoCollectedPost(collectCallBack)
    private val cancleCollectedPost = VideoCancleCollectedPost(collectCallBack)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video2_details_layout)
        video_id = intent.getStringExtra("video_id") ?: ""
        setTitleName(intent.getStringExtra("title"), R.color.white)
        setTitleBackground(R.color.main_color)
        // The spacer gets the height returned by PropertyUtils.getNoticeHeight but stays hidden
        // until full-screen play shows it.
        ConverUtils.setStatusBarHeight(findViewById(R.id.bar_view), PropertyUtils.getNoticeHeight(this))
        findViewById<FrameLayout>(R.id.bar_view).visibility = View.GONE
        // The praise button in this layout has no handler here and is hidden.
        findViewById<ImageView>(R.id.praise_cb).visibility = View.GONE
        findViewById<ImageView>(R.id.collect_cb).setOnClickListener {
            // Collect or un-collect is chosen inside the block passed to CheckLoginStartActivity,
            // from the value is_collect has at that moment.
            LoginActivity.CheckLoginStartActivity(context) {
                if (is_collect == 0) {
                    collectedPost.collect_id = video_id
                    collectedPost.execute(true, 0)
                } else {
                    cancleCollectedPost.collect_id = video_id
                    cancleCollectedPost.execute(true, 0)
                }
            }
        }
        detailsPost.video_id = video_id
        detailsPost.execute(true, 0)
    }

    private fun setCollectedView() {
        findViewById<ImageView>(R.id.collect_cb).setImageResource(if (is_collect == 0) R.mipmap.icon_collect_normal else R.mipmap.icon_collect_selected)
    }

    override fun onResume() {
        super.onResume()
        val player = findViewById<SuperPlayerView>(R.id.content_videoplayer)
        // Only a player in the PAUSE state is resumed; a player in any other state is left as it
        // is.
        if (player.playerState == SuperPlayerDef.PlayerState.PAUSE) player.onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<SuperPlayerView>(R.id.content_videoplayer).onPause()
    }

    override fun onDestroy() {
        // Frees the player each time the page is destroyed, before the base class teardown.
        findViewById<SuperPlayerView>(R.id.content_videoplayer).release()
        super.onDestroy()
    }

    // Full screen: black page, no title bar, the status-bar spacer shown.
    override fun onStartFullScreenPlay() {
        findViewById<FrameLayout>(R.id.bar_view).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.base_title_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.details_video_layout).setBackgroundResource(R.color.black)
        StatusBarUtil.setDarkMode(this)
        // Both modes use the same transparent colour with alpha 0; only the dark or light mode
        // differs.
        StatusBarUtil.setColor(this, resources.getColor(R.color.transparent), 0)
    }

    /**
     * Reverses each step of onStartFullScreenPlay: the spacer is hidden, the title bar is shown,
     * the normal background returns and the status bar goes back to light mode.
     */
    override fun onStopFullScreenPlay() {
        findViewById<FrameLayout>(R.id.bar_view).visibility = View.GONE
        findViewById<LinearLayout>(R.id.base_title_layout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.details_video_layout).setBackgroundResource(R.color.back_ground)
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColor(this, resources.getColor(R.color.transparent), 0)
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
