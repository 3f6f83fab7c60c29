/*
 * Requests a page of help-centre tips from TIPS_LIST, with page starting at 1, and maps the reply
 * onto TipsListResult.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.httpresult.TipsListResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 帮助中心列表
 */


@HttpInlet(ApiConn.TIPS_LIST)
public class TipsListPost extends BaseAsyPost<TipsListResult>{

    /**
     * 页数，默认传1
     */
    public int page = 1;

    public TipsListPost(AsyCallBack<TipsListResult> callBack) {
        super(callBack);
    }

    @Override
    protected TipsListResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            // A mapping exception is printed and yields null instead of propagating, while
            // exceptions from super.parser still propagate.
            return JsonUtil.parseJsonToBean(o.toString(), TipsListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
