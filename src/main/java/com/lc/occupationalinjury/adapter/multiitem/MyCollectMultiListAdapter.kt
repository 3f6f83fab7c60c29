/*
 * Shows collected articles and videos in one list, choosing each row's layout from the item's
 * itemType as registered in init. An isEdit flag is shared by all rows and changed through
 * setEdit; it decides whether each row's check mark is visible. The full convert fills images and
 * texts, while the payload convert redraws only the check.
 */
package com.lc.occupationalinjury.adapter.multiitem

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.utils.ImageUtils
import com.zcx.helper.glide.GlideLoader

/**
 * Collected articles (type 1) and videos (type 2); in edit mode each row shows its check mark.
 */
class MyCollectMultiListAdapter(data: MutableList<MyCollectItem>?) : BaseMultiItemQuickAdapter<MyCollectItem, BaseViewHolder>(data) {

    private var isEdit = false

    init {
        addItemType(1, R.layout.item_collect_article_view)
        addItemType(2, R.layout.item_collect_video_view)
    }

    /**
     * notifyDataSetChanged rebinds every row so already visible rows pick up the new check
     * visibility.
     */
    fun setEdit(edit: Boolean) {
        isEdit = edit
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: MyCollectItem) {
        // Only video rows (type 2) load a cover image; article rows get just title and time.
        if (item.itemType == 2) {
            GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.banner_file), holder.getView<ImageView>(R.id.item_collect_img))
        }
        holder.setText(R.id.item_collect_title_tv, item.title)
        holder.setText(R.id.item_collect_time_tv, item.create_time)
        bindCheck(holder, item)
    }

    /**
     * Used when a row is rebound with a non-empty payload, so the cover and texts are left alone
     * and only the check visibility and state are refreshed.
     */
    override fun convert(holder: BaseViewHolder, item: MyCollectItem, payloads: List<Any>) {
        bindCheck(holder, item)
    }

    private fun bindCheck(holder: BaseViewHolder, item: MyCollectItem) {
        val check = holder.getView<ImageView>(R.id.item_collect_check)
        check.visibility = if (isEdit) View.VISIBLE else View.GONE
        check.setImageResource(if (item.isSelected) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background)
    }
}
