/*
 * Loads the home page data from HOME_INDEX, records the server's msg in TOAST, and maps the reply
 * onto HomeIndexResult. The class declares no request fields.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.httpresult.HomeIndexResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 首页
 */
@HttpFiltration({})
@HttpInlet(ApiConn.HOME_INDEX)
public class HomeIndexPost extends BaseAsyPost<HomeIndexResult> {

    public HomeIndexPost(AsyCallBack<HomeIndexResult> callBack) {
        super(callBack);
    }

    @Override
    protected HomeIndexResult parser(JSONObject o) throws Exception {
        super.parser(o);
        // Assigned after super.parser, so any TOAST value set there is overwritten; a missing msg
        // gives an empty string.
        this.TOAST=o.optString("msg");
        try {
            return JsonUtil.parseJsonToBean(o.toString(), HomeIndexResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
