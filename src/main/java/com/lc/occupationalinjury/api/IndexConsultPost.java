/*
 * Request for "index/consult" carrying content, name and phone; the reply is mapped onto the
 * generic BaseDataResult. Construct it with a callback, then set the three fields.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.base.BaseDataResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("index/consult")
public class IndexConsultPost extends BaseAsyPost<BaseDataResult> {
    /**
     * Unlike the keyword fields of the other requests, these have no default, so any left unset
     * stays null.
     */
    public String content;
    public String name;
    public String phone;

    public IndexConsultPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        BaseDataResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
