/*
 * Upload reply; UploadDialog uses view_url as the address it hands to onUploadSuccess.
 */
package com.lc.occupationalinjury.httpresult;

import com.lc.occupationalinjury.base.BaseDataResult;

/**
 * 图片上传：url 相对路径，view_url 完整地址
 */
public class UploadListImgResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {

        public String url;
        public String view_url;
    }
}
