/*
 * Video list entry with id, title, describle, creation time and banner, all defaulting to empty.
 */
package com.lc.occupationalinjury.bean_entity;

import java.io.Serializable;

public class OccupationalVideotem implements Serializable {
    public String video_id = "";
    public String title = "";
    public String describle = "";
    public String create_time = "";
    public String banner_file = "";

}
