/*
 * Daily tip entry with article_classify_id, title and avatar, each defaulting to empty.
 */
package com.lc.occupationalinjury.bean_entity;

import java.io.Serializable;

/**
 * 每日提示项
 */
public class TipsItem implements Serializable {

    public String article_classify_id = "";
    public String title = "";
    public String avatar = "";

}
