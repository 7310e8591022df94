/*
 * Builds request URLs for the app's server API by appending an endpoint path to one fixed base
 * and, as a RequestParams subclass, also carries the request parameters. Each method fills the
 * shared urlBuilder on first use and returns its text; only addUserMessageUrl also puts a
 * parameter. Because the builder is set only once, an instance yields a single endpoint: the first
 * method called fixes the path, and later calls of other methods return that same URL.
 */
package com.dalmevex.art.core.net;

import com.loopj.android.http.RequestParams;

import java.io.Serializable;

public class ApiUrls extends RequestParams implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until the first URL method runs; no method changes it after that, so it holds the base
	 * plus the first-requested path.
	 */
	private StringBuilder	urlBuilder;
	
	/**
	 * Example: a fresh instance calling listRecommendGoodsUrl and then insertAttentionUrl gets the
	 * listRecommendGoods URL both times.
	 */
	public String listRecommendGoodsUrl() {
		if (urlBuilder == null) {
			urlBuilder = new StringBuilder("http://www.store.example/app/")
					.append("listRecommendGoods");
		}
		// toString creates a new String on each call, so changing the returned text does not touch
		// the stored builder.
		return urlBuilder.toString();
	}
	

	/**
	 * Adds content under the key content to the inherited parameters on every call, even when the
	 * builder already holds another path.
	 */
	public String addUserMessageUrl(String content) {
		if (urlBuilder == null) {
			urlBuilder = new StringBuilder("http://www.store.example/app/")
					.append("userFeedBack/addUserMessage");
		}
		put("content", content);
		return urlBuilder.toString();
	}
	


	public String listRecommendArtsInIndexUrl() {
		if (urlBuilder == null) {
			urlBuilder = new StringBuilder("http://www.store.example/app/")
					.append("listRecommendArtsInIndex");
		}
		return urlBuilder.toString();
	}
	


	public String searchGoodsByAttributesVaulesUrl() {
		if (urlBuilder == null) {
			urlBuilder = new StringBuilder("http://www.store.example/app/")
					.append("searchGoodsByAttributesVaules");
		}
		return urlBuilder.toString();
	}


	public String listGoodsAttributesValuesUrl() {
		if (urlBuilder == null) {
			urlBuilder = new StringBuilder("http://www.store.example/app/")
					.append("listGoodsAttributesValues");
		}
		return urlBuilder.toString();
	}


	public String findRecommendArtsDetailInfoUrl() {
		if (urlBuilder == null) {
			urlBuilder = new StringBuilder("http://www.store.example/app/")
					.append("findRecommendArtsDetailInfo");
		}
		return urlBuilder.toString();
	}
	

	public String listMyCollectionArtsUrl() {
		if (urlBuilder == null) {
			urlBuilder = new StringBuilder("http://www.store.example/app/")
					.append("listMyCollectionArts");
		}
		return urlBuilder.toString();
	}

	public String listArtsGoodsUrl() {
		if (urlBuilder == null) {
			urlBuilder = new StringBuilder("http://www.store.example/app/")
					.append("listArtsGoods");
		}
		return urlBuilder.toString();
	}
	
	public String searchRecommendArtsInfoByNameUrl() {
		if (urlBuilder == null) {
			urlBuilder = new StringBuilder("http://www.store.example/app/")
					.append("searchRecommendArtsInfoByName");
		}
		return urlBuilder.toString();
	}


	public String findGoodDetailsInfoUrl() {
		if (urlBuilder == null) {
			urlBuilder = new StringBuilder("http://www.store.example/app/")
					.append("findGoodDetailsInfo");
		}
		return urlBuilder.toString();
	}
	

	public String updateGoodsShareNumUrl() {
		if (urlBuilder == null) {
			urlBuilder = new StringBuilder("http://www.store.example/app/")
					.append("updateGoodsShareNum");
		}
		return urlBuilder.toString();
	}
	


	public String insertAttentionUrl() {
		if (urlBuilder == null) {
			urlBuilder = new StringBuilder("http://www.store.example/app/")
					.append("insertAttention");
		}
		return urlBuilder.toString();
	}


	public String deleteAttentionUrl() {
		if (urlBuilder == null) {
			urlBuilder = new StringBuilder("http://www.store.example/app/")
					.append("deleteAttention");
		}
		return urlBuilder.toString();
	}


	public String deleteCollectionUrl() {
		if (urlBuilder == null) {
			urlBuilder = new StringBuilder("http://www.store.example/app/")
					.append("deleteCollection");
		}
		return urlBuilder.toString();
	}


	public String insertCollectionUrl() {
		if (urlBuilder == null) {
			urlBuilder = new StringBuilder("http://www.store.example/app/")
					.append("insertCollection");
		}
		return urlBuilder.toString();
	}


	public String listAcutionsHistoryUrl() {
		if (urlBuilder == null) {
			urlBuilder = new StringBuilder("http://www.store.example/app/")
					.append("listAcutionsHistory");
		}
		return urlBuilder.toString();
	}


	/**
	 * Like addUserMessageUrl and listUserMessageUrl, this path sits under the userFeedBack
	 * segment; the other methods append a single segment.
	 */
	public String addFeedBackUrl() {
		if (urlBuilder == null) {
			urlBuilder = new StringBuilder("http://www.store.example/app/")
					.append("userFeedBack/addFeedBack");
		}
		return urlBuilder.toString();
	}


	public String listUserMessageUrl() {
		if (urlBuilder == null) {
			urlBuilder = new StringBuilder("http://www.store.example/app/")
					.append("userFeedBack/listUserMessage");
		}
		return urlBuilder.toString();
	}
	
		
}
