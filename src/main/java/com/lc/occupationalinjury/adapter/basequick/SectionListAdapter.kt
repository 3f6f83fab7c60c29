/*
 * Shows a list of plain strings, one per item_section_view row, in list order; convert writes each
 * string into item_section_tv as it is.
 */
package com.lc.occupationalinjury.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.occupationalinjury.R

/**
 * One text row per section title.
 */
class SectionListAdapter(data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_section_view, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.item_section_tv, item)
    }
}
