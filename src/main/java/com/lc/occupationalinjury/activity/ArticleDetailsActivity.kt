/*
 * Shows one article fetched by the article_id extra and lets the user collect or un-collect it.
 * onCreate wires the collect button and then sends the details request, whose success fills the
 * title, time and HTML body and sets is_collect. is_collect is the shared state: the click reads
 * it to pick the collect or un-collect request, and the shared callback flips it and redraws the
 * icon.
 */
package com.lc.occupationalinjury.activity

import android.os.Bundle
import android.text.Html
import android.widget.ImageView
import android.widget.TextView

import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.api.ArticleCancleCollectedPost
import com.lc.occupationalinjury.api.ArticleCollectedPost
import com.lc.occupationalinjury.api.ArticleDetailsPost
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.base.BaseDataResult
import com.lc.occupationalinjury.eventbus.CollectEvent
import com.lc.occupationalinjury.httpresult.ArticleDetailsResult
import com.lc.occupationalinjury.utils.MToast
import com.lc.occupationalinjury.utils.TextUtil
import com.zcx.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus

/**
 * 文章详情
 */
class ArticleDetailsActivity : BaseActivity() {

    /**
     * Empty when the launching intent has no article_id extra; the details and collect requests
     * both send it as it is.
     */
    var article_id = ""
    /**
     * 0 means not collected and any other value means collected; it stays 0 until the details
     * request succeeds.
     */
    var is_collect = 0

    private val detailsPost = ArticleDetailsPost(object : AsyCallBack<ArticleDetailsResult>() {
        override fun onSuccess(toast: String, type: Int, result: ArticleDetailsResult) {
            if (result.code == 0) {
                is_collect = result.data.is_collect
                setCollectedView()
                findViewById<TextView>(R.id.article_title_tv).text = result.data.title
                findViewById<TextView>(R.id.article_time_tv).text = result.data.create_time
                // When TextUtil.isNull reports web_content as empty, an empty string is parsed
                // instead, which leaves the body blank.
                findViewById<TextView>(R.id.article_content_tv).text = Html.fromHtml(if (TextUtil.isNull(result.data.web_content)) "" else result.data.web_content, Html.FROM_HTML_MODE_LEGACY)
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
                // Flipped locally instead of reloading the details: after a successful collect 0
                // becomes 1, and after a successful un-collect 1 becomes 0.
                is_collect = if (is_collect == 0) 1 else 0
                setCollectedView()
                EventBus.getDefault().post(CollectEvent())
            }
        }
    }
    private val collectedPost = ArticleCollectedPost(collectCallBack)
    private val cancleCollectedPost = ArticleCancleCollectedPost(collectCallBack)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_details_layout)
        setTitleName(intent.getStringExtra("title"), R.color.white)
        setTitleBackground(R.color.main_color)
        article_id = intent.getStringExtra("article_id") ?: ""
        // The request is chosen inside the block passed to CheckLoginStartActivity, from the value
        // is_collect has at that moment.
        findViewById<ImageView>(R.id.collect_cb).setOnClickListener {
            LoginActivity.CheckLoginStartActivity(context) {
                if (is_collect == 0) {
                    collectedPost.collect_id = article_id
                    collectedPost.execute(true, 0)
                } else {
                    cancleCollectedPost.collect_id = article_id
                    cancleCollectedPost.execute(true, 0)
                }
            }
        }
        detailsPost.article_id = article_id
        detailsPost.execute(true, 0)
    }

    private fun setCollectedView() {
        findViewById<ImageView>(R.id.collect_cb).setImageResource(if (is_collect == 0) R.mipmap.icon_collect_normal else R.mipmap.icon_collect_selected)
    }
}
