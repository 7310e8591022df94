/*
 * Pairs one order header with the packages it ships in, forming the top of the tree OrderModel to
 * OrderPackageModel to OrderInfoModel. Serializing an order requires every object in that tree to
 * be Serializable, including the runtime class of the list.
 */
package com.dalmevex.art.data;

import java.io.Serializable;
import java.util.List;

public class OrderModel implements Serializable {
	
	private static final long serialVersionUID = 5746190536192410756L;
	
	OrderEntityModel goodsOrdersEntity ;
	List<OrderPackageModel> goodsPackageModels ;
	
	public OrderEntityModel getGoodsOrdersEntity() {
		return goodsOrdersEntity;
	}

	public List<OrderPackageModel> getGoodsPackageModels() {
		return goodsPackageModels;
	}

	public void setGoodsOrdersEntity(OrderEntityModel goodsOrdersEntity) {
		this.goodsOrdersEntity = goodsOrdersEntity;
	}

	public void setGoodsPackageModels(List<OrderPackageModel> goodsPackageModels) {
		this.goodsPackageModels = goodsPackageModels;
	}

	@Override
	public String toString() {
		// The nested toString calls print the header and every package with its goods lines, so
		// the output grows with the order size.
		return "OrderModel [goodsOrdersEntity=" + goodsOrdersEntity + ", goodsPackageModels=" + goodsPackageModels + "]";
	}
}
