/*
 * Carries loopj RequestParams for the shop's app API and also hands out full endpoint URLs, each
 * built by appending an endpoint name to one fixed base address. Every getter shares the single
 * url buffer. The first getter called on an instance builds and caches its URL, and from then on
 * every getter on that instance returns that same cached string. A fresh instance is therefore
 * needed for each different endpoint.
 */
package com.dalmevex.art.core.net;

import com.loopj.android.http.RequestParams;

import java.io.Serializable;

public class ArtRequestParams extends RequestParams implements Serializable {

	/**
	 * Explicit serial version for Serializable, so Java serialization does not compute one from
	 * the class layout.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Built lazily on the first getter call and never reset; it stays null until then.
	 */
	private StringBuilder url;

	// 清除令牌
	private void clearToken() {
		// Drops the inherited "token" parameter from the request map if it was set.
		this.remove("token");
	}

	/**
	 * 底加载商品接口
	 * 
	 * @return
	 */
	public String getListRecommendGoods() {
		if (url == null)
			url = new StringBuilder("http://www.shop.example/app/").append("listRecommendGoods");
		return url.toString();
	}
	
	/**
	 * 加载新商品数据接口
	 * 
	 * @return
	 */
	public String getListNewGoodsIndex() {
		if (url == null)
			url = new StringBuilder("http://www.shop.example/app/").append("listNewGoodsIndex");
		return url.toString();
	}
	
	/**
	 * 获取商品推荐项目详情
	 * 
	 * @return
	 */
	public String getFindRecommendArtsDetailInfo() {
		if (url == null)
			url = new StringBuilder("http://www.shop.example/app/").append("findRecommendArtsDetailInfo");
		return url.toString();
	}
	
	/**
	 * 加载艺术品列表
	 * 
	 * @return
	 */
	public String getArtsList() {
		if (url == null)
			url = new StringBuilder("http://www.shop.example/app/").append("listArtsGoods");
		return url.toString();
	}
	
	/**
	 * 查询商品详情
	 * 
	 * @return
	 */
	public String getFindGoodDetailsInfo() {
		if (url == null)
			url = new StringBuilder("http://www.shop.example/app/").append("findGoodDetailsInfo");
		return url.toString();
	}
	
	/**
	 * 修改分享数
	 * 
	 * @return
	 */
	public String getShareGoods() {
		if (url == null)
			url = new StringBuilder("http://www.shop.example/app/").append("updateGoodsShareNum");
		return url.toString();
	}
	
	/**
	 * 艺术家关注
	 * 
	 * @return
	 */
	public String getUserInsertAttention() {
		if (url == null)
			url = new StringBuilder("http://www.shop.example/app/").append("insertAttention");
		return url.toString();
	}
	
	/**
	 * 艺术家取消关注
	 * 
	 * @return
	 */
	public String getUserDeleteAttention() {
		if (url == null)
			url = new StringBuilder("http://www.shop.example/app/").append("deleteAttention");
		return url.toString();
	}
	
	/**
	 * 取消艺术品收藏
	 * 
	 * @return
	 */
	public String getArtDeleteCollection() {
		if (url == null)
			url = new StringBuilder("http://www.shop.example/app/").append("deleteCollection");
		return url.toString();
	}
	
	/**
	 * 收藏艺术品
	 * 
	 * @return
	 */
	public String getArtiInsertCollection() {
		if (url == null)
			url = new StringBuilder("http://www.shop.example/app/").append("insertCollection");
		return url.toString();
	}
	
	
}
