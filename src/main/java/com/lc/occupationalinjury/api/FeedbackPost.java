/*
 * Submits user feedback to FEEDBACK_POST, then exposes the server's message through TOAST and maps
 * the reply onto BaseDataResult. type defaults to 1 and content defaults to empty.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.base.BaseDataResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 意见反馈
 */
@HttpFiltration({})
@HttpInlet(ApiConn.FEEDBACK_POST)
public class FeedbackPost extends BaseAsyPost<BaseDataResult> {

    /**
     * 反馈类型，默认传1
     */
    public int type = 1;

    /**
     * 问题描述
     */
    public String content = "";

    public FeedbackPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // optString gives an empty string when the reply has no msg key, so TOAST is not set to
        // null here.
        this.TOAST = o.optString("msg");
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
