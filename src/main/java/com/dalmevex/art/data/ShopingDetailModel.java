/*
 * Gathers everything shown for one goods detail: creator list, attribute list, detail text, the
 * goods entity, merchant info, pictures and related recommendations. It only stores and returns
 * references, and every field is null until its setter runs. Unlike the order models, it is
 * neither Serializable nor Parcelable.
 */
package com.dalmevex.art.data;

import java.util.List;

public class ShopingDetailModel {

	
	    private List<ShopingArtList> artList;//作者列表

	    private List<AuctionAttrModel> attrList;   //属性列表

	    /**
	     * ShopingGoodsDetails is Parcelable, so this part can be passed on by itself even though
	     * the container cannot.
	     */
	    private ShopingGoodsDetails goodsDetails;//商品详情
	    
	    private ShopingGoodsEntity goodsEntity; //商品实体

	    private MerchantInfo merchantInfo; //商户信息

	    private List<AuctionPicModel> picList;  //图片列表

	    private List<ListRecommendGoods> recommends; //相关推荐

		public List<ShopingArtList> getArtList() {
			return artList;
		}

		public List<AuctionAttrModel> getAttrList() {
			return attrList;
		}

		public ShopingGoodsDetails getGoodsDetails() {
			return goodsDetails;
		}

		public ShopingGoodsEntity getGoodsEntity() {
			return goodsEntity;
		}

		public MerchantInfo getMerchantInfo() {
			return merchantInfo;
		}

		public List<AuctionPicModel> getPicList() {
			return picList;
		}

		public List<ListRecommendGoods> getRecommends() {
			return recommends;
		}

		public void setArtList(List<ShopingArtList> artList) {
			this.artList = artList;
		}

		public void setAttrList(List<AuctionAttrModel> attrList) {
			this.attrList = attrList;
		}

		public void setGoodsDetails(ShopingGoodsDetails goodsDetails) {
			this.goodsDetails = goodsDetails;
		}

		public void setGoodsEntity(ShopingGoodsEntity goodsEntity) {
			this.goodsEntity = goodsEntity;
		}

		public void setMerchantInfo(MerchantInfo merchantInfo) {
			this.merchantInfo = merchantInfo;
		}

		public void setPicList(List<AuctionPicModel> picList) {
			this.picList = picList;
		}

		public void setRecommends(List<ListRecommendGoods> recommends) {
			this.recommends = recommends;
		}

	    
	    
}
