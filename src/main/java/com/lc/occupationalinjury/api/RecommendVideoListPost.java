/*
 * Requests a page of videos from RECOMMEND_VIDEO_LIST, which equals COURSE_VIDEO_LIST, and maps
 * the reply onto RecommendVideoListResult. It declares only page, starting at 1, and no keyword.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.httpresult.RecommendVideoListResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 视频列表
 */

@HttpInlet(ApiConn.RECOMMEND_VIDEO_LIST)
public class RecommendVideoListPost extends BaseAsyPost<RecommendVideoListResult>{

    /**
     * 页数，默认传1
     */
    public int page = 1;

    public RecommendVideoListPost(AsyCallBack<RecommendVideoListResult> callBack) {
        super(callBack);
    }

    @Override
    protected RecommendVideoListResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            // On any mapping exception the trace is printed and null is returned; errors in
            // super.parser propagate.
            return JsonUtil.parseJsonToBean(o.toString(), RecommendVideoListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
