/*
 * Holds one goods item for the shop: prices as doubles, stock, sale and settlement counts as ints,
 * and names, dates, status flags and image links as strings, each reached through a getter and
 * setter pair. The class implements Parcelable so an instance can travel inside an Android Parcel.
 * CREATOR passes the Parcel to the Parcel constructor, which reads a fixed sequence of values
 * straight into the fields. Nothing checks or converts values: a flag such as isAddCart is kept as
 * whatever raw string it was given.
 */
package com.dalmevex.art.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品实体类
 */
public class ShopingGoodsEntity implements Parcelable {

    private String isPurchase;

    private int saleNumber;

    private double sellingPrice;

    private int settlementBeforeBackNumber;

    private String updateName;

    private String subName;

    private String goodsNo;

    // 商品描述图的宽高 推介语
    private String recommendReasonUrl;
    /**
     * Set only through their setters. The Parcel constructor never reads them, so after
     * unparceling both are 0.
     */
    private int recommend_width;
    private int recommend_height;
    /** 商品审核状态 */
    private String goodsStatus;
    /**是否已加入购物车0:未加入 / 1:已加入**/
    private String isAddCart;
    private int stockNumber;

    private int categoriesId;
    /** 生产年代:如明代  清代  近现代 */
    private String creationYear;
    /** 质地：如青铜  瓷器  木雕 */
    private String caizhi;
    /** 规格：如最大径直：1000px 高度：221px */
    private String meassure;

    private String contractId;

    // 供货价格
    private double stockPrice;

    private String isPromotion;

    private String id;

    private String createDate;

    private String updateDate;

    private String endAt;

    private int saledNumber;

    private String startAt;

    private String pictureUrl;

    private double originalPrice;

    private String createName;

    private String name;
    private int settlementAfterBackNumber;
    private String goodsFocus;

    /**
     * Leaves every field at its Java default, null for strings and 0 for numbers, so callers fill
     * the item through the setters.
     */
    public ShopingGoodsEntity() {
		super();
	}

	/**
	 * Reads in a fixed order, with no field names to match on: three doubles (selling, original
	 * and stock price), fifteen strings from endAt to updateName, six ints from saleNumber to
	 * stockNumber, then four more strings. The data must have been written in exactly this order
	 * and with these types, because moving or dropping one read shifts every later value into the
	 * wrong field. isPurchase, caizhi, recommend_width and recommend_height are not read and keep
	 * their defaults.
	 */
	public ShopingGoodsEntity(Parcel source) {

        this.sellingPrice = source.readDouble();
        this.originalPrice = source.readDouble();
        this.stockPrice = source.readDouble();
        this.endAt = source.readString();
        this.startAt = source.readString();
        this.createDate = source.readString();
        this.updateDate = source.readString();
        this.createName = source.readString();
        this.goodsFocus = source.readString();
        this.contractId = source.readString();
        this.goodsNo = source.readString();
        this.goodsStatus = source.readString();
        this.id = source.readString();
        this.isPromotion = source.readString();
        this.name = source.readString();
        this.pictureUrl = source.readString();
        this.subName = source.readString();
        this.updateName = source.readString();
        // The ints come only after all fifteen strings. Reading one of them while a string is next
        // would consume bytes meant for another field.
        this.saleNumber = source.readInt();
        this.categoriesId = source.readInt();
        this.saledNumber = source.readInt();
        this.settlementAfterBackNumber = source.readInt();
        this.settlementBeforeBackNumber = source.readInt();
        this.stockNumber = source.readInt();
        // Four trailing strings follow the ints, ending with creationYear, the last value this
        // constructor takes from the Parcel.
        this.isAddCart = source.readString();
        this.recommendReasonUrl = source.readString();
        this.meassure = source.readString();
        this.creationYear = source.readString();
        
    }

    /**
     * Returns the same static CREATOR each time, so the class has a single factory.
     */
    public static Parcelable.Creator<ShopingGoodsEntity> getCreator() {
        return CREATOR;
    }

    /**
     * 0 means the flattened data carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * 不写出任何字段
     */
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * 用于反序列化对象
     */
    public static final Parcelable.Creator<ShopingGoodsEntity> CREATOR = new Parcelable.Creator<ShopingGoodsEntity>() {

        // Android calls this to rebuild an item, and all of the reading is done by the Parcel
        // constructor.
        public ShopingGoodsEntity createFromParcel(Parcel source) {
            ShopingGoodsEntity d = new ShopingGoodsEntity(source);
            return d;
        }

        // Returns an array of the requested size whose slots all stay null until they are filled.
        public ShopingGoodsEntity[] newArray(int size) {
            return new ShopingGoodsEntity[size];
        }
    };

    public String getCaizhi() {
		return caizhi;
	}

	public int getCategoriesId() {
        return categoriesId;
    }

    public String getContractId() {
        return contractId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateName() {
        return createName;
    }
    public String getCreationYear() {
		return creationYear;
	}

	public String getEndAt() {
        return endAt;
    }

    
    public String getGoodsFocus() {
        return goodsFocus;
    }

    public String getGoodsNo() {
        return goodsNo;
    }
	
    public String getGoodsStatus() {
        return goodsStatus;
    }

    public String getId() {
        return id;
    }

    public String getIsAddCart() {
        return isAddCart;
    }

    public String getIsPromotion() {
        return isPromotion;
    }
    
    public String getIsPurchase() {
        return isPurchase;
    }

    public String getMeassure() {
		return meassure;
	}

	public String getName() {
        return name;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getRecommendReasonUrl() {
        return recommendReasonUrl;
    }

    public int getRecommend_height() {
        return recommend_height;
    }

    public int getRecommend_width() {
        return recommend_width;
    }

    public int getSaleNumber() {
        return saleNumber;
    }

    
    public int getSaledNumber() {
        return saledNumber;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public int getSettlementAfterBackNumber() {
        return settlementAfterBackNumber;
    }

    public int getSettlementBeforeBackNumber() {
        return settlementBeforeBackNumber;
    }

    public String getStartAt() {
        return startAt;
    }

    public int getStockNumber() {
        return stockNumber;
    }

    public double getStockPrice() {
        return stockPrice;
    }

    public String getSubName() {
        return subName;
    }
    public String getUpdateDate() {
        return updateDate;
    }

    public String getUpdateName() {
        return updateName;
    }

    
    public void setCaizhi(String caizhi) {
		this.caizhi = caizhi;
	}

	public void setCategoriesId(int categoriesId) {
        this.categoriesId = categoriesId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    
    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setCreationYear(String creationYear) {
		this.creationYear = creationYear;
	}

	public void setEndAt(String endAt) {
        this.endAt = endAt;
    }

    public void setGoodsFocus(String goodsFocus) {
        this.goodsFocus = goodsFocus;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAddCart(String isAddCart) {
        this.isAddCart = isAddCart;
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public void setIsPurchase(String isPurchase) {
        this.isPurchase = isPurchase;
    }

    public void setMeassure(String meassure) {
		this.meassure = meassure;
	}

	public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setRecommendReasonUrl(String recommendReasonUrl) {
        this.recommendReasonUrl = recommendReasonUrl;
    }

    public void setRecommend_height(int recommend_height) {
        this.recommend_height = recommend_height;
    }

    public void setRecommend_width(int recommend_width) {
        this.recommend_width = recommend_width;
    }
    
    public void setSaleNumber(int saleNumber) {
        this.saleNumber = saleNumber;
    }

    public void setSaledNumber(int saledNumber) {
        this.saledNumber = saledNumber;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSettlementAfterBackNumber(int settlementAfterBackNumber) {
        this.settlementAfterBackNumber = settlementAfterBackNumber;
    }

    public void setSettlementBeforeBackNumber(
            int settlementBeforeBackNumber) {
        this.settlementBeforeBackNumber = settlementBeforeBackNumber;
    }
    
    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public void setStockNumber(int stockNumber) {
        this.stockNumber = stockNumber;
    }

    public void setStockPrice(double stockPrice) {
        this.stockPrice = stockPrice;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

}
