/*
 * Article detail record whose fields all default to empty strings rather than null.
 */
package com.lc.occupationalinjury.bean_entity;

import java.io.Serializable;

/**
 * 文章详情内容
 */
public class ArticleDetailsData implements Serializable {

    public String article_id = "";
    public String title = "";
    public String create_time = "";
    public String web_content = "";
    public String video_url = "";//视频

}
