/*
 * Request declared with the path "/question/raffle" and no fields; the reply is mapped onto
 * QuestionRaffleResult, and the constructor takes a callback typed for that result.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.bean_entity.QuestionRaffleResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/question/raffle")
public class QuestionRafflePost extends BaseAsyPost<QuestionRaffleResult> {
    public QuestionRafflePost(AsyCallBack<QuestionRaffleResult> callBack) {
        super(callBack);
    }


    @Override
    protected QuestionRaffleResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        QuestionRaffleResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(jsonObject.toString(), QuestionRaffleResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
