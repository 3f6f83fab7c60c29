/*
 * Fills each row from a HomePolicyItem with a GlideLoader banner image, a title, a description and
 * a date. The title and describle each fall back to "" when TextUtil.isNull flags them, while date
 * is set unchanged. banner_file is unwrapped with !!, so an item with a null banner throws during
 * binding.
 */
package com.lc.occupationalinjury.adapter.basequick

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.bean_entity.HomePolicyItem
import com.lc.occupationalinjury.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class HomePolicyAdapter(data: MutableList<HomePolicyItem>?) : BaseQuickAdapter<HomePolicyItem, BaseViewHolder>(R.layout.item_policy_view, data) {
    override fun convert(helper: BaseViewHolder, item: HomePolicyItem) {
        GlideLoader.getInstance().load(
                context,
                item.banner_file!!,
                helper.getView<ImageView>(R.id.item_article_img)
        )

        helper.setText(R.id.item_article_title_tv, if(TextUtil.isNull(item.title)) "" else item.title)
        helper.setText(R.id.item_article_cotext_tv, if(TextUtil.isNull(item.describle)) "" else item.describle)
        helper.setText(R.id.item_article_time_tv, item.date)
    }

}
