/*
 * Pairs an artist's info with that artist's works list, and keeps two client-side ints, index and
 * offSet, so a list position can be stored with the data.
 */
package com.dalmevex.art.data;

import java.util.List;

/**
 * 艺术家信息及其作品列表
 */
public class MerchantInfo {

	private ArtsInfo artsInfo;
	private List<GoodsEntities> goodsEntities;
	private int index;//列表滚动位置(客户端保存)
	/**
	 * Set separately from index; nothing here ties the two values together.
	 */
	private int offSet;

	public ArtsInfo getArtsInfo() {
		return artsInfo;
	}

	public void setArtsInfo(ArtsInfo artsInfo) {
		this.artsInfo = artsInfo;
	}

	public List<GoodsEntities> getGoodsEntities() {
		return goodsEntities;
	}

	public void setGoodsEntities(List<GoodsEntities> goodsEntities) {
		this.goodsEntities = goodsEntities;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getOffSet() {
		return offSet;
	}

	public void setOffSet(int offSet) {
		this.offSet = offSet;
	}
}
