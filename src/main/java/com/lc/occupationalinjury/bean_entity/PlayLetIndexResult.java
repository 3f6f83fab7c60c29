/*
 * Paged response with the same four page counters as the gift log, but each row in data.data is a
 * nested DataBean with playlet_id, title, banner, date, description, an int browse count and an
 * int is_browse flag.
 */
package com.lc.occupationalinjury.bean_entity;

import com.lc.occupationalinjury.base.BaseDataResult;

import java.util.List;

public class PlayLetIndexResult extends BaseDataResult {

    public int curtime;
    public DataBeanX data;

    public static class DataBeanX {

        public int total;
        public int per_page;
        public int current_page;
        public int last_page;
        public List<DataBean> data;

        public static class DataBean {

            public int is_browse;
            public String date;
            public String banner_file;
            public String title;
            public String playlet_id;
            public int browse;
            public String describle;
        }
    }
}
