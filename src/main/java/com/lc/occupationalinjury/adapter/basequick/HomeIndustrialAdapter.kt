/*
 * Fills each row from a HomePlayletItem: GlideLoader loads banner_file into item_article_img, and
 * item_article_title_tv gets the title, or "" when TextUtil.isNull flags it. Because banner_file
 * is unwrapped with !!, an item without a banner throws when its row is bound.
 */
package com.lc.occupationalinjury.adapter.basequick

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.bean_entity.HomePlayletItem
import com.lc.occupationalinjury.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class HomeIndustrialAdapter(data: MutableList<HomePlayletItem>?) : BaseQuickAdapter<HomePlayletItem, BaseViewHolder>(R.layout.item_industrial_view, data) {
    override fun convert(helper: BaseViewHolder, item: HomePlayletItem) {

        GlideLoader.getInstance().load(
                context,
                item.banner_file!!,
                helper.getView<ImageView>(R.id.item_article_img)
        )

        helper.setText(R.id.item_article_title_tv, if(TextUtil.isNull(item.title)) "" else item.title)
    }
}
