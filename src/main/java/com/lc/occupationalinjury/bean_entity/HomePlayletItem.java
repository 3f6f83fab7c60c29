/*
 * Plain holder of a playlet's id, banner field and title.
 */
package com.lc.occupationalinjury.bean_entity;

public class HomePlayletItem {

    public String playlet_id;
    public String banner_file;
    public String title;
}
