/*
 * One page of favourites: paging counters plus MyCollectItem rows, which MyCollectMultiListAdapter
 * can show directly.
 */
package com.lc.occupationalinjury.httpresult;

import com.lc.occupationalinjury.adapter.multiitem.MyCollectItem;
import com.lc.occupationalinjury.base.BaseDataResult;

import java.util.List;

/**
 * 我的收藏列表
 */
public class MyCollectListResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {

        public int total;
        public int per_page;
        public int current_page;
        public int last_page;
        public List<MyCollectItem> data;
    }
}
