/*
 * Removes one entry from the user's collection list at CANCLE_COLLECTED, identified by
 * mem_collect_id, and maps the reply onto BaseDataResult.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.base.BaseDataResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 我的取消收藏
 */
@HttpInlet(ApiConn.CANCLE_COLLECTED)
public class CancleCollectedPost extends BaseAsyPost<BaseDataResult>{

	/**
	 * 收藏记录id
	 */
	public String mem_collect_id;


	public CancleCollectedPost(AsyCallBack<BaseDataResult> callBack) {
		super(callBack);
	}

	@Override
	protected BaseDataResult parser(JSONObject o) throws Exception {
		// Runs the base parsing first; anything it throws escapes, unlike the mapping errors
		// caught below.
		super.parser(o);
		try {
			return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
