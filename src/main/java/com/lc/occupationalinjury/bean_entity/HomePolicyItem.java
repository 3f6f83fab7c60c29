/*
 * Plain holder of a policy entry's id, banner, title, date and description.
 */
package com.lc.occupationalinjury.bean_entity;

public class HomePolicyItem {

    public String article_id;
    public String banner_file;
    public String title;
    public String date;
    public String describle;
}
