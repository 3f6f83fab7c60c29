/*
 * Home page reply. data holds each home section as its own list, filled by Gson from the JSON keys
 * matching the field names. Several sections share a row type: banner and adv both use BannerItem,
 * gzdt and alpx use HomeArticleItem, and video and videos use HomeVideoItem. This lets one item
 * class serve more than one section.
 */
package com.lc.occupationalinjury.httpresult;

import com.lc.occupationalinjury.base.BaseDataResult;
import com.lc.occupationalinjury.bean_entity.BannerItem;
import com.lc.occupationalinjury.bean_entity.HomeArticleItem;
import com.lc.occupationalinjury.bean_entity.HomeKingKong2Item;
import com.lc.occupationalinjury.bean_entity.HomeKingKongItem;
import com.lc.occupationalinjury.bean_entity.HomePlayletItem;
import com.lc.occupationalinjury.bean_entity.HomePolicyItem;
import com.lc.occupationalinjury.bean_entity.HomeVideoItem;
import com.lc.occupationalinjury.bean_entity.IntroductionItem;

import java.util.List;

/**
 * 首页
 */
public class HomeIndexResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {

        public List<BannerItem> banner;
        public List<BannerItem> adv;
        public List<IntroductionItem> introduction;
        public List<HomeKingKong2Item> icon;
        public List<HomePolicyItem> zcfg;
        public List<HomeVideoItem> video;
        public List<HomeVideoItem> videos;
        public List<HomeKingKongItem> classify;
        public List<HomeArticleItem> gzdt;
        public List<HomeArticleItem> alpx;
        public List<HomePlayletItem> playlet;
    }
}
