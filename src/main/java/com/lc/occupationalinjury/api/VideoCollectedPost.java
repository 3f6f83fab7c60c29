/*
 * Request that adds a video to the collection at ApiConn.VIDEO_COLLECTED, sending collect_id. The
 * reply becomes a BaseDataResult.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.base.BaseDataResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * ***视频收藏***
 */
@HttpInlet(ApiConn.VIDEO_COLLECTED)
public class VideoCollectedPost extends BaseAsyPost<BaseDataResult> {
    /**
     * 视频id
     */
    public String collect_id;



    public VideoCollectedPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }


    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // A parse failure is printed and returns null, so the success callback may receive null.
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
