/*
 * Serializable entry whose title starts empty rather than null, with an int type.
 */
package com.lc.occupationalinjury.bean_entity;

import java.io.Serializable;

public class HomeKingKong2Item implements Serializable {
    public String banner_file;
    public String title = "";
    public String third_id;
    public int type;
}
