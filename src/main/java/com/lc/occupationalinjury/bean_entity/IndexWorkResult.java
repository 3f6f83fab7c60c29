/*
 * Response whose payload is a single string in data.
 */
package com.lc.occupationalinjury.bean_entity;

import com.lc.occupationalinjury.base.BaseDataResult;

public class IndexWorkResult extends BaseDataResult {

    public String data;
}
