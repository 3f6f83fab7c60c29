/*
 * Fetches the user's profile from MY_INFOMATION_POS and maps the reply onto PersonalInfoResult.
 * This is the my/view path, not the my/index path that MyInfoPost uses.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.httpresult.PersonalInfoResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 我的信息获取
 */
@HttpInlet(ApiConn.MY_INFOMATION_POS)
public class PersonalInfomationPost extends BaseAsyPost<PersonalInfoResult>{

    public PersonalInfomationPost(AsyCallBack<PersonalInfoResult> callBack) {
        super(callBack);
    }

    @Override
    protected PersonalInfoResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            // Mapping exceptions are printed and turned into a null result.
            return JsonUtil.parseJsonToBean(o.toString(), PersonalInfoResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
