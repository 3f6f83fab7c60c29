/*
 * Banner entry with image and jump target; strings default to empty, and jump defaults to 0.
 */
package com.lc.occupationalinjury.bean_entity;

import java.io.Serializable;

public class BannerItem implements Serializable {
    public String banner_id = "";
    public String banner_file = "";
    public String jump_id = "";
    public int jump;

}
