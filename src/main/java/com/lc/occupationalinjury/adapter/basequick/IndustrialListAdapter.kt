/*
 * Fills item_industrial_injury_view rows from playlet index entries with a banner, a title
 * (emptied when TextUtil.isNull flags it), a description, a labelled browse count and a date. It
 * also sets an icon whose visibility follows is_browse.
 */
package com.lc.occupationalinjury.adapter.basequick

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.bean_entity.PlayLetIndexResult
import com.lc.occupationalinjury.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class IndustrialListAdapter(data: MutableList<PlayLetIndexResult.DataBeanX.DataBean>?) : BaseQuickAdapter<PlayLetIndexResult.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_industrial_injury_view, data) {
    override fun convert(helper: BaseViewHolder, item: PlayLetIndexResult.DataBeanX.DataBean) {
        GlideLoader.getInstance().load(context, item.banner_file!!, helper.getView<ImageView>(R.id.item_article_img))
        helper.setText(R.id.item_article_title_tv, if (TextUtil.isNull(
                item.title
            ))  "" else item.title)
        helper.setText(R.id.item_article_cotext_tv, item.describle)
        // The count is appended to a fixed label, so a browse of 35 shows as the label followed by
        // 35.
        helper.setText(R.id.tv_browse, "浏览量：" + item.browse)
        helper.setText(R.id.item_article_time_tv, item.date)
        var is_browse = helper.getView<ImageView>(R.id.is_browse)
        // Only 0 hides the icon, and every other value, such as 1 or 2, shows it. Both branches
        // set visibility so that a recycled row never keeps the previous item's state.
        if (item.is_browse == 0) {
            is_browse.visibility = View.GONE
        } else {
            is_browse.visibility = View.VISIBLE
        }
    }
}
