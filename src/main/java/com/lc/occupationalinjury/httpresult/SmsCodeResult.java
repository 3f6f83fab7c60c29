/*
 * Code request reply whose sms_code field holds the returned code.
 */
package com.lc.occupationalinjury.httpresult;

import com.lc.occupationalinjury.base.BaseDataResult;

/**
 * 验证码
 */
public class SmsCodeResult extends BaseDataResult {

    public String sms_code;
}
