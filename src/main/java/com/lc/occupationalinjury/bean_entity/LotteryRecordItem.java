/*
 * One record row of date, banner, gift_title, raffle_id and name, all strings.
 */
package com.lc.occupationalinjury.bean_entity;

public class LotteryRecordItem {
    public String date;
    public String banner_file;
    public String gift_title;
    public String raffle_id;

    public String name;
}
