/*
 * Request for "question/address" carrying a name, phone, province, city, area, address and a
 * raffle_id; the reply is the generic BaseDataResult.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.base.BaseDataResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("question/address")
public class QuestionAddressPost extends BaseAsyPost<BaseDataResult> {
    /**
     * None of these fields has a default, so each one the caller skips is null.
     */
    public String name;
    public String phone;
    public String province;
    public String city;
    public String area;
    public String address;
    public String raffle_id;


    public QuestionAddressPost(AsyCallBack<BaseDataResult> callBack) {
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
