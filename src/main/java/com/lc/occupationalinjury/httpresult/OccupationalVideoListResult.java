/*
 * One page of prevention videos: the paging counters total, per_page, current_page and last_page,
 * and OccupationalVideotem rows.
 */
package com.lc.occupationalinjury.httpresult;

import com.lc.occupationalinjury.bean_entity.OccupationalVideotem;
import com.lc.occupationalinjury.base.BaseDataResult;

import java.util.List;

/**
 * 工伤预防视频列表
 */
public class OccupationalVideoListResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {

        public int total;
        public int per_page;
        public int current_page;
        public int last_page;
        public List<OccupationalVideotem> data;
    }
}
