/*
 * Binds each video card from item_home_video_view, loading the cover from banner_file through
 * ImageUtils.getImageUrl and GlideLoader.
 */
package com.lc.occupationalinjury.adapter.basequick

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.bean_entity.HomeVideoItem
import com.lc.occupationalinjury.utils.ImageUtils
import com.zcx.helper.glide.GlideLoader

/**
 * One card per HomeVideoItem in a horizontal list: cover and title.
 */
class HomeVideoAdapter(data: MutableList<HomeVideoItem>?) : BaseQuickAdapter<HomeVideoItem, BaseViewHolder>(R.layout.item_home_video_view, data) {
    override fun convert(helper: BaseViewHolder, item: HomeVideoItem) {
        // The card layout reuses the item_article_img and item_article_title_tv ids of the article
        // rows.
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.banner_file), helper.getView<ImageView>(R.id.item_article_img))
        helper.setText(R.id.item_article_title_tv, item.title)
    }
}
