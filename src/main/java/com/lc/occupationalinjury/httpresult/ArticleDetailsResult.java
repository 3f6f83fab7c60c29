/*
 * Article detail reply; data adds the is_collect flag to the fields inherited from
 * ArticleDetailsData.
 */
package com.lc.occupationalinjury.httpresult;

import com.lc.occupationalinjury.base.BaseDataResult;
import com.lc.occupationalinjury.bean_entity.ArticleDetailsData;

/**
 * 文章详情
 */
public class ArticleDetailsResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean extends ArticleDetailsData {

        public int is_collect;// 1 已收藏
    }
}
