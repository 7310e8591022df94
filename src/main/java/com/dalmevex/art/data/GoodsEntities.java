/*
 * Subclass of ShopingGoodsEntity with no extra members; MerchantInfo lists items of this type.
 */
package com.dalmevex.art.data;

public class GoodsEntities extends ShopingGoodsEntity {
}
