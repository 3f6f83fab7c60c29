/*
 * Login reply whose data carries the signed-in user's details as LoginUserInfoData.
 */
package com.lc.occupationalinjury.httpresult;

import com.lc.occupationalinjury.base.BaseDataResult;
import com.lc.occupationalinjury.bean_entity.LoginUserInfoData;

/**
 * 登录
 */
public class LoginResult extends BaseDataResult {

    public LoginUserInfoData data;
}
