/*
 * Response whose data describes one draw: title, banner, an int gift_id, a string raffle_id and an
 * int is_gift flag.
 */
package com.lc.occupationalinjury.bean_entity;

import com.lc.occupationalinjury.base.BaseDataResult;

public class QuestionRaffleResult extends BaseDataResult {

    public int curtime;
    public DataBean data;

    public static class DataBean {

        public String title;
        public int is_gift;
        public String banner_file;
        public int gift_id;
        public String raffle_id;
    }
}
