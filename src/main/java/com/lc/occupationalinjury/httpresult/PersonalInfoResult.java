/*
 * Profile reply with the user's nickname, avatar and phone number.
 */
package com.lc.occupationalinjury.httpresult;

import com.lc.occupationalinjury.base.BaseDataResult;

/**
 * 个人资料
 */
public class PersonalInfoResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {

        public String nickname;
        public String avatar;
        public String phone;
    }
}
