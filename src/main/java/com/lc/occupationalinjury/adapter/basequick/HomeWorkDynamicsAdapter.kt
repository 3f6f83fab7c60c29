/*
 * Binds article items to item_work_dynamics_view rows. It loads banner_file as given, without the
 * ImageUtils URL step the search adapter uses, and shows the title, or an empty string when
 * TextUtil.isNull flags it.
 */
package com.lc.occupationalinjury.adapter.basequick

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.bean_entity.HomeArticleItem
import com.lc.occupationalinjury.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class HomeWorkDynamicsAdapter(data: MutableList<HomeArticleItem>?) : BaseQuickAdapter<HomeArticleItem, BaseViewHolder>(R.layout.item_work_dynamics_view, data) {
    override fun convert(helper: BaseViewHolder, item: HomeArticleItem) {
        // The !! requires banner_file to be non-null for every item bound here.
        GlideLoader.getInstance().load(context, item.banner_file!!, helper.getView<ImageView>(R.id.item_article_img))
        helper.setText(R.id.item_article_title_tv, if (TextUtil.isNull(
                item.title
            ))  "" else item.title)
    }
}
