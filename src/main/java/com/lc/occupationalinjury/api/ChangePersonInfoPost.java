/*
 * Updates the nickname at NICKNAME_UPDATE and maps the reply onto BaseDataResult. Unlike most
 * requests here, it extends BaseAsyPostForm rather than BaseAsyPost.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPostForm;
import com.lc.occupationalinjury.base.BaseDataResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 个人信息修改
 */
@HttpInlet(ApiConn.NICKNAME_UPDATE)
public class ChangePersonInfoPost extends BaseAsyPostForm<BaseDataResult> {

    //设置修改的信息写进来
    public String nickname;

    public ChangePersonInfoPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            // A failed mapping prints its trace and yields null; exceptions from super.parser are
            // not caught.
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
