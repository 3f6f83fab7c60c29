/*
 * Article list entry; its four string fields default to empty, not null.
 */
package com.lc.occupationalinjury.bean_entity;

import java.io.Serializable;

public class ArticleItem implements Serializable {
    public String article_id = "";
    public String title = "";
    public String create_time = "";
    public String banner_file = "";
}
