/*
 * Sets the user's avatar at CHANGE_AVATAR from the image path the caller places in avatar, then
 * maps the reply onto BaseDataResult.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.base.BaseDataResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 修改头像
 */
@HttpInlet(ApiConn.CHANGE_AVATAR)
public class ChangeAvatarPost extends BaseAsyPost<BaseDataResult> {

    /**
     * 图片上传获取的路径（公共接口）
     */
    public String avatar;


    public ChangeAvatarPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        try {
            // On a mapping exception the stack trace is printed and null is returned instead of a
            // result.
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
