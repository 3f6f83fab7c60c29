/*
 * Home video entry with id, banner image and title, all defaulting to empty.
 */
package com.lc.occupationalinjury.bean_entity;

import java.io.Serializable;

public class HomeVideoItem implements Serializable {

    public String video_id = "";
    public String banner_file = "";
    public String title = "";
}
