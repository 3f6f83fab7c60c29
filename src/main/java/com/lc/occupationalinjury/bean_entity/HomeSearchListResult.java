/*
 * Response with curtime and a flat list of DataBean entries, each with a string id, an int type,
 * title, banner, date, create_time and description.
 */
package com.lc.occupationalinjury.bean_entity;

import com.lc.occupationalinjury.base.BaseDataResult;

import java.util.List;

public class HomeSearchListResult extends BaseDataResult {

    public int curtime;
    public List<DataBean> data;

    public static class DataBean {

        public String date;
        public String banner_file;
        public int type;
        public String title;
        public String create_time;
        public String describle;
        public String id;
    }
}
