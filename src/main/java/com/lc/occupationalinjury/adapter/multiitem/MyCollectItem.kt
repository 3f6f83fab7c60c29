/*
 * One favourite row. itemType picks the layout in MyCollectMultiListAdapter, and isSelected drives
 * the edit-mode check mark.
 */
package com.lc.occupationalinjury.adapter.multiitem

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 我的收藏：1 文章，2 视频
 */
class MyCollectItem : MultiItemEntity {
    override var itemType: Int = 1
    var title: String = ""
    var isSelected = false
    var collect_id: String = ""
    var mem_collect_id: String = ""
    var banner_file: String = ""
    var create_time: String = ""
}
