/*
 * Response to a quiz submission, holding staticX and gift_count in data.
 */
package com.lc.occupationalinjury.bean_entity;

import com.google.gson.annotations.SerializedName;
import com.lc.occupationalinjury.base.BaseDataResult;

public class QuestionCommitResult extends BaseDataResult {

    public int curtime;
    public DataBean data;

    public static class DataBean {

        /**
         * The JSON key "static" is mapped here because static is a Java keyword and cannot be a
         * field name.
         */
        @SerializedName("static")
        public int staticX;
        public int gift_count;
    }
}
