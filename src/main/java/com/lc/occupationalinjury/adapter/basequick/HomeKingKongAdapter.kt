/*
 * Binds each category cell from item_kingkong_view. The icon URL is built from the item's avatar
 * field by ImageUtils.getImageUrl and loaded through GlideLoader, and the title is set as text.
 */
package com.lc.occupationalinjury.adapter.basequick

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.bean_entity.HomeKingKongItem
import com.lc.occupationalinjury.utils.ImageUtils
import com.zcx.helper.glide.GlideLoader

/**
 * One category per HomeKingKongItem: icon and title.
 */
class HomeKingKongAdapter(data: MutableList<HomeKingKongItem>?) : BaseQuickAdapter<HomeKingKongItem, BaseViewHolder>(R.layout.item_kingkong_view, data) {
    override fun convert(helper: BaseViewHolder, item: HomeKingKongItem) {
        // The image comes from avatar, not from banner_file as in the article and video adapters.
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.avatar), helper.getView<ImageView>(R.id.item_kingkong_img))
        helper.setText(R.id.item_kingkong_tv, item.title)
    }
}
