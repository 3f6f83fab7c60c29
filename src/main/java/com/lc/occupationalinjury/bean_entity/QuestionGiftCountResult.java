/*
 * Response whose data holds gift_count as a string, unlike the int in QuestionCommitResult.
 */
package com.lc.occupationalinjury.bean_entity;

import com.lc.occupationalinjury.base.BaseDataResult;

public class QuestionGiftCountResult extends BaseDataResult {

    public int curtime;
    public DataBean data;

    public static class DataBean {

        public String gift_count;
    }
}
