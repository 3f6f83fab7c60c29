/*
 * One page of the article list: the paging counters total, per_page, current_page and last_page,
 * plus that page's ArticleItem rows.
 */
package com.lc.occupationalinjury.httpresult;

import com.lc.occupationalinjury.bean_entity.ArticleItem;
import com.lc.occupationalinjury.base.BaseDataResult;

import java.util.List;

/**
 * 文章列表
 */
public class ArticleListResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {

        public int total;
        public int per_page;
        public int current_page;
        public int last_page;
        public List<ArticleItem> data;
    }
}
