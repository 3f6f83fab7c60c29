/*
 * BaseQuickAdapter inflates item_policy_view for each row and calls convert on every bind. The
 * cover URL comes from ImageUtils.getImageUrl and is loaded through GlideLoader.
 */
package com.lc.occupationalinjury.adapter.basequick

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.bean_entity.ArticleItem
import com.lc.occupationalinjury.utils.ImageUtils
import com.zcx.helper.glide.GlideLoader

/**
 * One row per ArticleItem: cover, title and date.
 */
class ArticleListAdapter(data: MutableList<ArticleItem>?) : BaseQuickAdapter<ArticleItem, BaseViewHolder>(R.layout.item_policy_view, data) {
    /**
     * Every view is set on each call, so a recycled row shows this item's cover and text.
     */
    override fun convert(helper: BaseViewHolder, item: ArticleItem) {
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.banner_file), helper.getView<ImageView>(R.id.item_article_img))
        helper.setText(R.id.item_article_title_tv, item.title)
        helper.setText(R.id.item_article_time_tv, item.create_time)
    }
}
