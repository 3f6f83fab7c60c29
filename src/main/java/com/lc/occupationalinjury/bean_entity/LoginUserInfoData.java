/*
 * Login reply data carrying only member_id, which stays null until assigned.
 */
package com.lc.occupationalinjury.bean_entity;

public class LoginUserInfoData {
    public String member_id;// 用户ID
}
