/*
 * Request for "index/contact_information", with no fields of its own; the reply is mapped onto
 * IndexWorkResult, the same result type used by the work-guide request.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.bean_entity.IndexWorkResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("index/contact_information")
public class IndexContactPost extends BaseAsyPost<IndexWorkResult> {

    public IndexContactPost(AsyCallBack<IndexWorkResult> callBack) {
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
