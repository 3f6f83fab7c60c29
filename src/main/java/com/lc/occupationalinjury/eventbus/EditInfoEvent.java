/*
 * Event carrying one changed profile field, with attr as the field's name and data as its new
 * value.
 */
package com.lc.occupationalinjury.eventbus;

/**
 * 个人资料修改：attr 字段名，data 新值
 */
public class EditInfoEvent {

    public String attr;
    public String data;

    public EditInfoEvent(String attr, String data) {
        this.attr = attr;
        this.data = data;
    }
}
