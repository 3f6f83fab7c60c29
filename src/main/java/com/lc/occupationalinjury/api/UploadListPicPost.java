/*
 * Upload request for the endpoint named by ApiConn.UPLOAD_PIC. The caller sets file and executes
 * it, and parser maps the JSON reply onto UploadListImgResult for the AsyCallBack.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPostForm2;
import com.lc.occupationalinjury.httpresult.UploadListImgResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

import java.io.File;

/**
 * 图片上传（公共接口）
 */
@HttpInlet(ApiConn.UPLOAD_PIC)
public class UploadListPicPost extends BaseAsyPostForm2<UploadListImgResult> {

    public File file;

    public UploadListPicPost(AsyCallBack<UploadListImgResult> callBack) {
        super(callBack);
    }

    @Override
    protected UploadListImgResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // A Gson failure is printed and turned into a null result rather than thrown, so callbacks
        // must accept null.
        try {
            return JsonUtil.parseJsonToBean(o.toString(), UploadListImgResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
