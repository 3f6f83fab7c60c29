/*
 * Selectable feedback category; the constructor replaces the default id and title, and isSelected
 * starts false.
 */
package com.lc.occupationalinjury.bean_entity;

import java.io.Serializable;

public class FeedbackTypeItem implements Serializable {
    public int id = 1;//1-其他；2-功能异常；3-建议；4-服务
    public String title = "";
    public boolean isSelected;

    public FeedbackTypeItem(int id,String title){
        this.id = id;
        this.title = title;
    }

}
