/*
 * Request for "index/work_guide" with no fields of its own; its reply shares the IndexWorkResult
 * type with the contact-information request, so both map through the same bean.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.bean_entity.IndexWorkResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("index/work_guide")
public class IndexWorkGuidePost extends BaseAsyPost<IndexWorkResult> {

    public IndexWorkGuidePost(AsyCallBack<IndexWorkResult> callBack) {
        super(callBack);
    }

    @Override
    protected IndexWorkResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        IndexWorkResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(jsonObject.toString(), IndexWorkResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
