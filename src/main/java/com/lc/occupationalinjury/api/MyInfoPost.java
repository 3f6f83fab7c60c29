/*
 * Fetches data from MY_INFO, the my/index path, and maps the reply onto MyInfoResult. The class
 * declares no request fields.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.httpresult.MyInfoResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 个人信息获取
 */
@HttpInlet(ApiConn.MY_INFO)
public class MyInfoPost extends BaseAsyPost<MyInfoResult>{

    public MyInfoPost(AsyCallBack<MyInfoResult> callBack) {
        super(callBack);
    }

    @Override
    protected MyInfoResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // A failed mapping is printed and returns null, so callers of parser can receive null.
        try {
            return JsonUtil.parseJsonToBean(o.toString(), MyInfoResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
