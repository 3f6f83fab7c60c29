/*
 * My-page reply holding only the user's nickname and avatar.
 */
package com.lc.occupationalinjury.httpresult;

import com.lc.occupationalinjury.base.BaseDataResult;

/**
 * 我的页面信息
 */
public class MyInfoResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {

        public String nickname;
        public String avatar;
    }
}
