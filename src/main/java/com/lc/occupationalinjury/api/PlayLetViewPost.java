/*
 * Request for "playlet/view" identified by playlet_id; the reply is mapped onto PlayLetViewResult.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.bean_entity.PlayLetViewResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("playlet/view")
public class PlayLetViewPost extends BaseAsyPost<PlayLetViewResult> {
    /**
     * Held as a string and empty by default, so an instance whose id was never set carries an
     * empty id, not null.
     */
    public String playlet_id = "";

    public PlayLetViewPost(AsyCallBack<PlayLetViewResult> callBack) {
        super(callBack);
    }

    @Override
    protected PlayLetViewResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        PlayLetViewResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(jsonObject.toString(), PlayLetViewResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
