package com.lc.occupationalinjury.httpresult;

import com.lc.occupationalinjury.base.BaseDataResult;

/**
 * 注册
 */
public class RegistResult extends BaseDataResult {
}
