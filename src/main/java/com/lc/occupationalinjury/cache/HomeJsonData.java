package com.lc.occupationalinjury.cache;

/**
 * 首页数据缓存
 */
public class HomeJsonData {
}
