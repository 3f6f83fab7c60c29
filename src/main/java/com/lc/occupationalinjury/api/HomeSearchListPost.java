/*
 * Defines the request for the "index/search" endpoint and turns its JSON reply into a
 * HomeSearchListResult. The caller passes a callback at construction and fills keyword before use.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.bean_entity.HomeSearchListResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("index/search")
public class HomeSearchListPost extends BaseAsyPost<HomeSearchListResult> {
    /**
     * Starts as an empty string, so an unset keyword is empty rather than null.
     */
    public String keyword = "";

    public HomeSearchListPost(AsyCallBack<HomeSearchListResult> callBack) {
        super(callBack);
    }

    @Override
    protected HomeSearchListResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        HomeSearchListResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(jsonObject.toString(), HomeSearchListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
