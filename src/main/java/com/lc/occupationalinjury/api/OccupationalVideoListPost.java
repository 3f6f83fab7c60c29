/*
 * Requests a page of videos from COURSE_VIDEO_LIST and maps the reply onto
 * OccupationalVideoListResult. This is the same course/lists path RecommendVideoListPost uses, but
 * this class also declares a keyword that is empty by default; page starts at 1.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.httpresult.OccupationalVideoListResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * ***视频列表***
 */

@HttpInlet(ApiConn.COURSE_VIDEO_LIST)
public class OccupationalVideoListPost extends BaseAsyPost<OccupationalVideoListResult>{

    /**
     * 页数，默认传1
     */
    public int page = 1;

    /**
     * 搜索关键词
     */
    public String keyword = "";

    public OccupationalVideoListPost(AsyCallBack<OccupationalVideoListResult> callBack) {
        super(callBack);
    }

    @Override
    protected OccupationalVideoListResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            // The full reply object is mapped; on any exception the trace is printed and null is
            // returned.
            return JsonUtil.parseJsonToBean(o.toString(), OccupationalVideoListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
