/*
 * Request for "question/sub" carrying an int score and a question id q_id; the reply is mapped
 * onto QuestionCommitResult.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.bean_entity.QuestionCommitResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("question/sub")
public class QuestionCommitPost extends BaseAsyPost<QuestionCommitResult> {
    /**
     * Both are primitive ints, so an unset value is 0, not null.
     */
    public int score;
    public int q_id;

    public QuestionCommitPost(AsyCallBack<QuestionCommitResult> callBack) {
        super(callBack);
    }

    @Override
    protected QuestionCommitResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        QuestionCommitResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(jsonObject.toString(), QuestionCommitResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
