/*
 * Single-item response whose data gives title, update_time, a video_url, a web_content string and
 * an int browse count.
 */
package com.lc.occupationalinjury.bean_entity;

import com.lc.occupationalinjury.base.BaseDataResult;

public class PlayLetViewResult extends BaseDataResult {

    public int curtime;
    public DataBean data;

    public static class DataBean {

        public String update_time;
        public String title;
        public String video_url;
        public String web_content;
        public int browse;
    }
}
