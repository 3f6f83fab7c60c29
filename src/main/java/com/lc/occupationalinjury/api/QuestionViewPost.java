/*
 * Request for "question/view" with no fields; its reply JSON is mapped onto QuestionViewResult.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.bean_entity.QuestionViewResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("question/view")
public class QuestionViewPost extends BaseAsyPost<QuestionViewResult> {
    public QuestionViewPost(AsyCallBack<QuestionViewResult> callBack) {
        super(callBack);
    }

    @Override
    protected QuestionViewResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        QuestionViewResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(jsonObject.toString(), QuestionViewResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
