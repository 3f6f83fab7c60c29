/*
 * convert maps fields to views: banner_file goes through ImageUtils.getImageUrl into the image via
 * GlideLoader, describle goes into item_article_cotext_tv, and title and create_time go into their
 * text views.
 */
package com.lc.occupationalinjury.adapter.basequick

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.bean_entity.OccupationalVideotem
import com.lc.occupationalinjury.utils.ImageUtils
import com.zcx.helper.glide.GlideLoader

/**
 * One row per occupational video: cover, title, description and date.
 */
class OccupationVideoAdapter(data: MutableList<OccupationalVideotem>?) : BaseQuickAdapter<OccupationalVideotem, BaseViewHolder>(R.layout.item_occupation_video_view, data) {
    override fun convert(helper: BaseViewHolder, item: OccupationalVideotem) {
        // Each call sets all four views, so a recycled row shows only the current item.
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.banner_file), helper.getView<ImageView>(R.id.item_article_img))
        helper.setText(R.id.item_article_title_tv, item.title)
        helper.setText(R.id.item_article_cotext_tv, item.describle)
        helper.setText(R.id.item_article_time_tv, item.create_time)
    }
}
