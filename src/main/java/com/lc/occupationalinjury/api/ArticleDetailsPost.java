/*
 * Fetches one article's details from ARTICLE_DETAILS and maps the reply onto ArticleDetailsResult.
 * article_id starts as an empty string, not null, until the caller sets it.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.httpresult.ArticleDetailsResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * ***文章详情***
 */
@HttpInlet(ApiConn.ARTICLE_DETAILS)
public class ArticleDetailsPost extends BaseAsyPost<ArticleDetailsResult> {

	/**
	 * 资讯id
	 */
	public String article_id="";


	public ArticleDetailsPost(AsyCallBack<ArticleDetailsResult> callBack) {
		super(callBack);
	}


	@Override
	protected ArticleDetailsResult parser(JSONObject o) throws Exception {
		super.parser(o);
		try {
			return JsonUtil.parseJsonToBean(o.toString(), ArticleDetailsResult.class);
		} catch (Exception e) {
			e.printStackTrace();
			// Null here means the reply could not be mapped.
			return null;
		}
	}
}
