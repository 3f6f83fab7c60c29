/*
 * Paged request for "playlet/gift_log"; the reply JSON is mapped onto PlayLetGiftLogResult.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.bean_entity.PlayLetGiftLogResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("playlet/gift_log")
public class PlayLetGiftLogPost extends BaseAsyPost<PlayLetGiftLogResult> {
    /**
     * Defaults to 1 rather than the int default of 0, so a new instance starts at the first page
     * unless the caller changes it.
     */
    public int page = 1;


    public PlayLetGiftLogPost(AsyCallBack<PlayLetGiftLogResult> callBack) {
        super(callBack);
    }

    @Override
    protected PlayLetGiftLogResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        PlayLetGiftLogResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(jsonObject.toString(), PlayLetGiftLogResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


}
