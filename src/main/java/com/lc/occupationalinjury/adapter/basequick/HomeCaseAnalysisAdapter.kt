/*
 * Fills each row from a HomeArticleItem with a banner image loaded through GlideLoader, a title, a
 * description and a date. Only the title passes through TextUtil.isNull, with "" as the fallback;
 * describle and date are set as they are. banner_file is unwrapped with !!, so a null banner
 * throws during binding.
 */
package com.lc.occupationalinjury.adapter.basequick

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.bean_entity.HomeArticleItem
import com.lc.occupationalinjury.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class HomeCaseAnalysisAdapter(data: MutableList<HomeArticleItem>?) : BaseQuickAdapter<HomeArticleItem, BaseViewHolder>(R.layout.item_case_analysis_view, data) {
    override fun convert(helper: BaseViewHolder, item: HomeArticleItem) {

        GlideLoader.getInstance().load(
                context,
                item.banner_file!!,
                helper.getView<ImageView>(R.id.item_article_img)
        )

        helper.setText(R.id.item_article_title_tv, if(TextUtil.isNull(item.title)) "" else item.title)
        helper.setText(R.id.item_article_cotext_tv, item.describle)
        helper.setText(R.id.item_article_time_tv, item.date)
    }
}
