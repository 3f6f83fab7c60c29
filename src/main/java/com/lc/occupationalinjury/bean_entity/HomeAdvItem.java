/*
 * Home advertisement entry holding only a banner image, empty by default.
 */
package com.lc.occupationalinjury.bean_entity;

import java.io.Serializable;

public class HomeAdvItem implements Serializable {
    public String banner_file = "";
}
