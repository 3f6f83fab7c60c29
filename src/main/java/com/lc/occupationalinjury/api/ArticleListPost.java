/*
 * Requests a page of articles from ARTICLE_LIST and maps the reply onto an ArticleListResult. The
 * optional classify_id and keyword filters both default to empty strings, and page starts at 1.
 */
package com.lc.occupationalinjury.api;

import com.lc.occupationalinjury.base.BaseAsyPost;
import com.lc.occupationalinjury.httpresult.ArticleListResult;
import com.lc.occupationalinjury.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * ***文章列表***
 */
@HttpInlet(ApiConn.ARTICLE_LIST)
public class ArticleListPost extends BaseAsyPost<ArticleListResult> {

	/**
	 * 页数，默认传1
	 */
	public int page = 1;

	/**
	 * 非必填
	 */
	public String classify_id = "";

	/**
	 * 搜索关键词
	 */
	public String keyword = "";


	public ArticleListPost(AsyCallBack<ArticleListResult> callBack) {
		super(callBack);
	}

	@Override
	protected ArticleListResult parser(JSONObject o) throws Exception {
		super.parser(o);
		try {
			// The whole reply, serialized back to text, is what gets mapped; a mapping exception
			// yields null.
			return JsonUtil.parseJsonToBean(o.toString(), ArticleListResult.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
