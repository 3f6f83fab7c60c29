/*
 * Request for "question/get_count" with no fields; the reply JSON is mapped onto
 * QuestionGiftCountResult.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.bean_entity.QuestionGiftCountResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("question/get_count")
public class QuestionGiftCountPost extends BaseAsyPost<QuestionGiftCountResult> {

    public QuestionGiftCountPost(AsyCallBack<QuestionGiftCountResult> callBack) {
        super(callBack);
    }

    @Override
    protected QuestionGiftCountResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        QuestionGiftCountResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(jsonObject.toString(), QuestionGiftCountResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
