package com.lc.occupationalinjury.eventbus;

/**
 * 收藏变化，刷新我的收藏
 */
public class CollectEvent {
}
