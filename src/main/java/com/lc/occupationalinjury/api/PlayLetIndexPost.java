/*
 * Request for "playlet/index", filtered by type_id and keyword and paged by page; the reply is
 * mapped onto PlayLetIndexResult.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.bean_entity.PlayLetIndexResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("playlet/index")
public class PlayLetIndexPost extends BaseAsyPost<PlayLetIndexResult> {
    /**
     * Both string filters start empty rather than null.
     */
    public String type_id = "";
    public String keyword = "";
    /**
     * No initializer, so page is 0 until set, unlike the gift-log request whose page starts at 1.
     */
    public int page;

    public PlayLetIndexPost(AsyCallBack<PlayLetIndexResult> callBack) {
        super(callBack);
    }

    @Override
    protected PlayLetIndexResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        PlayLetIndexResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(jsonObject.toString(), PlayLetIndexResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
