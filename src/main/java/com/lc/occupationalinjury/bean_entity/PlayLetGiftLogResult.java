/*
 * Paged response: data carries total, per_page, current_page and last_page, with that page's
 * LotteryRecordItem rows in data.data.
 */
package com.lc.occupationalinjury.bean_entity;

import com.lc.occupationalinjury.base.BaseDataResult;

import java.util.List;

public class PlayLetGiftLogResult extends BaseDataResult {

    public int curtime;
    public DataBean data;

    public static class DataBean {

        public int total;
        public int per_page;
        public int current_page;
        public int last_page;
        public List<LotteryRecordItem> data;


    }
}
