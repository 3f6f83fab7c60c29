/*
 * Serializable pair of an int article_id and a title.
 */
package com.lc.occupationalinjury.bean_entity;

import java.io.Serializable;

public class IntroductionItem implements Serializable {
    public int article_id;
    public String title;
}
