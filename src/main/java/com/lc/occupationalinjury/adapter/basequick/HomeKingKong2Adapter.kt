/*
 * Fills each grid cell from a HomeKingKong2Item: GlideLoader loads banner_file into
 * item_kingkong_img, and item_kingkong_tv shows the title, or "" when TextUtil.isNull flags it.
 * banner_file is unwrapped with !!, so a cell whose banner is null throws as it is bound.
 */
package com.lc.occupationalinjury.adapter.basequick

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.bean_entity.HomeKingKong2Item
import com.lc.occupationalinjury.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class HomeKingKong2Adapter(data: MutableList<HomeKingKong2Item>?) : BaseQuickAdapter<HomeKingKong2Item, BaseViewHolder>(R.layout.item_kingkong2_view, data) {
    override fun convert(helper: BaseViewHolder, item: HomeKingKong2Item) {
        GlideLoader.getInstance().load(
                context,
                item.banner_file!!,
                helper.getView<ImageView>(R.id.item_kingkong_img)
        )

        helper.setText(R.id.item_kingkong_tv, if(TextUtil.isNull(item.title)) "" else item.title)
    }
}
