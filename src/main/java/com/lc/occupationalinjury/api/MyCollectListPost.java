/*
 * Fetches a page of the user's collection list from MY_COLLECT_LIST and maps the reply onto
 * MyCollectListResult. page starts at 1 and type defaults to 2.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.httpresult.MyCollectListResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 我的 收藏 列表
 */
@HttpInlet(ApiConn.MY_COLLECT_LIST)
public class MyCollectListPost extends BaseAsyPost<MyCollectListResult>{

    /**
     * 页数，默认传1
     */
    public int page = 1;

    /**
     * 查询类型，默认传2
     */
    public int type = 2;

    public MyCollectListPost(AsyCallBack<MyCollectListResult> callBack) {
        super(callBack);
    }

    @Override
    protected MyCollectListResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Mapping errors are printed and produce null; exceptions raised by super.parser on the
        // line above are not caught.
        try {
            return JsonUtil.parseJsonToBean(o.toString(), MyCollectListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
