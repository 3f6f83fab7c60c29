/*
 * Builds the fixed feedback type list with ids 1 to 4 and the first one preselected. Each call
 * makes a new list, so selection changes on one screen stay out of another.
 */
package com.lc.occupationalinjury.utils;

import com.lc.occupationalinjury.bean_entity.FeedbackTypeItem;

import java.util.ArrayList;
import java.util.List;

public class DataList {

    /**
     * 意见反馈类型，默认选中“其他”
     */
    public static List<FeedbackTypeItem> getFeedbackList() {
        List<FeedbackTypeItem> list = new ArrayList<>();
        list.add(new FeedbackTypeItem(1, "其他"));
        list.add(new FeedbackTypeItem(2, "功能异常"));
        list.add(new FeedbackTypeItem(3, "建议"));
        list.add(new FeedbackTypeItem(4, "服务"));
        list.get(0).isSelected = true;
        return list;
    }
}
