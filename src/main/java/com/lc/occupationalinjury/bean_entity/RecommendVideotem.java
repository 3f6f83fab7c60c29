/*
 * Recommended video entry with the same five string fields as OccupationalVideotem, all defaulting
 * to empty.
 */
package com.lc.occupationalinjury.bean_entity;

import java.io.Serializable;

public class RecommendVideotem implements Serializable {

    public String video_id = "";
    public String title = "";
    public String banner_file = "";
    public String describle = "";
    public String create_time = "";

}
