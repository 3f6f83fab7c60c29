/*
 * Carries the new login status to event subscribers as a plain int.
 */
package com.lc.occupationalinjury.eventbus;

/**
 * 登录状态变化：1 登录，0 退出
 */
public class MyLoginEvent {

    public int status;

    public MyLoginEvent(int status) {
        this.status = status;
    }
}
