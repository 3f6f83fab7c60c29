/*
 * Entry with article_classify_id, avatar and title, each defaulting to an empty string.
 */
package com.lc.occupationalinjury.bean_entity;

import java.io.Serializable;

/**
 * 金刚区域
 */
public class HomeKingKongItem implements Serializable {

    public String article_classify_id = "";
    public String avatar = "";
    public String title = "";

}
