/*
 * Binds lottery record rows with the prize image and with the prize name and draw time, each
 * behind a fixed label. The rl_intimate block is shown only for records whose name TextUtil.isNull
 * flags.
 */
package com.lc.occupationalinjury.adapter.basequick

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.bean_entity.LotteryRecordItem
import com.lc.occupationalinjury.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class LotteryRecordAdapter(data: MutableList<LotteryRecordItem>?) : BaseQuickAdapter<LotteryRecordItem, BaseViewHolder>(R.layout.item_lottery_record_view, data) {
    override fun convert(helper: BaseViewHolder, item: LotteryRecordItem) {
        GlideLoader.getInstance().load(context, item.banner_file!!, helper.getView<ImageView>(R.id.item_article_img))
        helper.setText(R.id.item_article_title_tv, "奖品名称："+item.gift_title)
        helper.setText(R.id.item_article_time_tv, "抽奖时间："+item.date)
        // In BaseViewHolder.setGone, true hides the view, so a missing name shows rl_intimate and
        // a present name hides it. Setting it in both branches keeps recycled rows correct.
        if (TextUtil.isNull(item.name)) {
            helper.setGone(R.id.rl_intimate, false)
        } else {
            helper.setGone(R.id.rl_intimate, true)
        }
    }
}
