/*
 * Fetches one course video's details from ApiConn.VIDEO_DETAILS by video_id, which starts as an
 * empty string. The reply is parsed into VideoDetailsResult for the callback.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.httpresult.VideoDetailsResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 课程视频详情
 */
@HttpInlet(ApiConn.VIDEO_DETAILS)
public class VideoDetailsPost extends BaseAsyPost<VideoDetailsResult> {
    /**
     * 视频id
     */
    public String video_id = "";

    public VideoDetailsPost(AsyCallBack<VideoDetailsResult> callBack) {
        super(callBack);
    }

    @Override
    protected VideoDetailsResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        // result stays null when parsing throws, so callers receive null rather than an exception.
        VideoDetailsResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(jsonObject.toString(), VideoDetailsResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
