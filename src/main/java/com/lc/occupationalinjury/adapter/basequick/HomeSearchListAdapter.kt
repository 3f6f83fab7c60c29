/*
 * Binds each search result to an item_search_view row. The banner path goes through
 * ImageUtils.getImageUrl before GlideLoader loads it, the title and time are blanked when
 * TextUtil.isNull flags them, and a type label is picked from the numeric type.
 */
package com.lc.occupationalinjury.adapter.basequick

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.bean_entity.HomeSearchListResult
import com.lc.occupationalinjury.utils.ImageUtils
import com.lc.occupationalinjury.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class HomeSearchListAdapter(data: MutableList<HomeSearchListResult.DataBean>?) : BaseQuickAdapter<HomeSearchListResult.DataBean, BaseViewHolder>(R.layout.item_search_view, data) {
    override fun convert(helper: BaseViewHolder, item: HomeSearchListResult.DataBean) {
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(
            item.banner_file), helper.getView<ImageView>(R.id.item_article_img))
        helper.setText(R.id.item_article_title_tv, if (TextUtil.isNull(item.title))  "" else item.title)
        // Keeps only the first ten characters of create_time, so a 19-character timestamp shows as
        // its leading 10 characters.
        helper.setText(R.id.item_article_time_tv, if (TextUtil.isNull(item.create_time)) "" else item.create_time?.substring(0,10))
        if (item.type == 1) {
            helper.setText(R.id.type_tv, "文章")
        } else if (item.type == 2){
            helper.setText(R.id.type_tv, "课堂")
        } else {
            helper.setText(R.id.type_tv, "短剧")
        }
    }
}
