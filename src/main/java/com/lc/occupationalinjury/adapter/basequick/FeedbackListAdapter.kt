/*
 * Binds each FeedbackTypeItem into item_feedback_type_view. The item's own isSelected flag decides
 * the look, and this adapter only reads it.
 */
package com.lc.occupationalinjury.adapter.basequick

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.bean_entity.FeedbackTypeItem

/**
 * Feedback types; the selected one is shown blue on white text.
 */
class FeedbackListAdapter(data: MutableList<FeedbackTypeItem>?) : BaseQuickAdapter<FeedbackTypeItem, BaseViewHolder>(R.layout.item_feedback_type_view, data) {
    override fun convert(helper: BaseViewHolder, item: FeedbackTypeItem) {
        val tv = helper.getView<TextView>(R.id.item_feedback_tv)
        tv.text = item.title
        tv.isSelected = item.isSelected
        // Both colours are set in each branch so a recycled row drops the previous item's look.
        // After changing isSelected, the caller must notify the adapter for the rows to redraw.
        tv.setBackgroundColor(ContextCompat.getColor(context, if (item.isSelected) R.color.main_color else R.color.back_ground))
        tv.setTextColor(ContextCompat.getColor(context, if (item.isSelected) R.color.white else R.color.text_color))
    }
}
