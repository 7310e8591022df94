/*
 * Holds one recommended goods entry as plain Serializable state, with every field private and
 * reached only through the getter and setter pairs. The class has no validation, conversion or
 * derived values. Int and double fields read as 0 and String fields as null until they are set.
 * Dates, flags such as isRecommend, and statuses are all kept as Strings, so any parsing or
 * comparison happens in callers. The recommend-reason accessors are the one place where two method
 * names share a single field.
 */
package com.dalmevex.art.data;

import java.io.Serializable;

/**
 *
 * @Description: 推荐商品列表
 * @ClassName: ListRecommendGoods
 */
public class ListRecommendGoods implements Serializable{

    /**
     * Category reference kept as a primitive int, so an entry whose category was never set reports
     * 0 rather than null.
     */
    private int categoriesId;

    private String author;

    private int authorId;

    private String createName;

    /**
     * createDate and updateDate are plain Strings and no format is enforced here, so callers that
     * compare them must agree on one.
     */
    private String createDate;

    private String updateName;

    private String updateDate;

    /**
     * The identifier is a String, while categoriesId, authorId, recommendUserId and specialTopicId
     * are ints; keep the types apart when matching entries to those references.
     */
    private String id;

    private String goodsNo;

    private String name;

    /**
     * shareNum, viewerNum and likeNum, like the sale and stock counts below, are ints with no
     * bounds check, so negative values are stored as given.
     */
    private int shareNum;

    private int viewerNum;

    private int likeNum;

    /**
     * saleNumber and saledNumber are separate fields with separate accessors; setting one leaves
     * the other unchanged.
     */
    private int saleNumber;

    private String goodsStatus;

    private int saledNumber;

    private String meassure;

    private int stockNumber;

    private String creationYear;

    /**
     * startAt and endAt are Strings, so nothing here checks that the start comes before the end.
     */
    private String startAt;

    private String endAt;

    /**
     * Backing field for both getRecommendReason and getRecommendReasonUrl, and for both matching
     * setters.
     */
    private String recommendReasonUrl;

    private String goodsFocus;

    /**
     * isRecommend, isPurchase and isPromotion are Strings rather than booleans, so their accepted
     * values are whatever the code that fills this object writes.
     */
    private String isRecommend;

    private String isPurchase;

    private String isPromotion;

    private int recommendUserId;

    private String headPortraitUrl;

    private String pictureUrl;

    /**
     * picLength and picWidth, and recommend_width and recommend_height below, are two independent
     * pairs of ints; nothing ties one pair to the other or computes a ratio from them.
     */
    private int picLength;

    private int picWidth;

    private int recommend_width;

    private int recommend_height;

    private int specialTopicId;

    /**
     * Prices are doubles stored exactly as passed in; no rounding or currency handling takes place
     * in this class.
     */
    private double originalPrice;

    private double stockPrice;

    /**
     * The two settlement counts are independent ints with no relation enforced between them.
     */
    private int settlementAfterBackNumber;

    private int settlementBeforeBackNumber;

    public String getAuthor() {
        return author;
    }

    public int getAuthorId() {
        return authorId;
    }

    public int getCategoriesId() {
        return categoriesId;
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

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public String getId() {
        return id;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public String getIsPurchase() {
        return isPurchase;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public int getLikeNum() {
        return likeNum;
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

    public int getPicLength() {
        return picLength;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Returns the same field as getRecommendReasonUrl, so the two getters always give identical
     * results.
     */
    public String getRecommendReason() {
        return recommendReasonUrl;
    }

    public String getRecommendReasonUrl() {
        return recommendReasonUrl;
    }

    public int getRecommendUserId() {
        return recommendUserId;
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

    public int getSettlementAfterBackNumber() {
        return settlementAfterBackNumber;
    }

    public int getSettlementBeforeBackNumber() {
        return settlementBeforeBackNumber;
    }

    public int getShareNum() {
        return shareNum;
    }

    public int getSpecialTopicId() {
        return specialTopicId;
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

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUpdateName() {
        return updateName;
    }

    public int getViewerNum() {
        return viewerNum;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setCategoriesId(int categoriesId) {
        this.categoriesId = categoriesId;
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

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public void setIsPurchase(String isPurchase) {
        this.isPurchase = isPurchase;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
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

    public void setPicLength(int picLength) {
        this.picLength = picLength;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * Writes the same field as setRecommendReasonUrl, so whichever of the two setters runs last
     * decides what both getters return. For example, setRecommendReason("a") followed by
     * setRecommendReasonUrl("b") leaves both getters returning "b".
     */
    public void setRecommendReason(String recommendReasonUrl) {
        this.recommendReasonUrl = recommendReasonUrl;
    }

    public void setRecommendReasonUrl(String recommendReasonUrl) {
        this.recommendReasonUrl = recommendReasonUrl;
    }

    public void setRecommendUserId(int recommendUserId) {
        this.recommendUserId = recommendUserId;
    }

    /**
     * The underscores in this pair carry into the accessor names, so bean-style introspection sees
     * properties named recommend_height and recommend_width.
     */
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

    public void setSettlementAfterBackNumber(int settlementAfterBackNumber) {
        this.settlementAfterBackNumber = settlementAfterBackNumber;
    }

    public void setSettlementBeforeBackNumber(int settlementBeforeBackNumber) {
        this.settlementBeforeBackNumber = settlementBeforeBackNumber;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setSpecialTopicId(int specialTopicId) {
        this.specialTopicId = specialTopicId;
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

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    /**
     * Like every setter here, it assigns without checks, so any int, including a negative one,
     * becomes the new viewer count.
     */
    public void setViewerNum(int viewerNum) {
        this.viewerNum = viewerNum;
    }



}
