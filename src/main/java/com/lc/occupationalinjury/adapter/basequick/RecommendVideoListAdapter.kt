/*
 * Binds each RecommendVideotem to one row of item_occupation_video_view inside a BaseQuickAdapter
 * list. convert runs for every bound row and fills four views from the item. It loads the cover
 * through GlideLoader, then sets the title, description and date texts.
 */
package com.lc.occupationalinjury.adapter.basequick

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.bean_entity.RecommendVideotem
import com.lc.occupationalinjury.utils.ImageUtils
import com.zcx.helper.glide.GlideLoader

/**
 * One row per course video: cover, title, description and date.
 */
class RecommendVideoListAdapter(data: MutableList<RecommendVideotem>?) : BaseQuickAdapter<RecommendVideotem, BaseViewHolder>(R.layout.item_occupation_video_view, data) {
    override fun convert(helper: BaseViewHolder, item: RecommendVideotem) {
        // banner_file goes through ImageUtils.getImageUrl first. A relative path gets the image
        // server prefix, a full http(s) URL passes unchanged, and a blank value becomes an empty
        // string.
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.banner_file), helper.getView<ImageView>(R.id.item_article_img))
        helper.setText(R.id.item_article_title_tv, item.title)
        helper.setText(R.id.item_article_cotext_tv, item.describle)
        helper.setText(R.id.item_article_time_tv, item.create_time)
    }
}
