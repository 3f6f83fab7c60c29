/*
 * Video detail reply. data has the video URL, cover path, web_content body and is_collect flag,
 * along with the id, title and creation time.
 */
package com.lc.occupationalinjury.httpresult;

import com.lc.occupationalinjury.base.BaseDataResult;

/**
 * 课程视频详情
 */
public class VideoDetailsResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {

        public String video_id;
        public String title;
        public String web_content;
        public String video_url;
        public String banner_file;
        public String create_time;
        public int is_collect;
    }
}
