/*
 * Serializable record of one logistics option: code, name, region, status, a default cost and the
 * keep-price settings, plus creator and creation date. Only id is public; the other fields are
 * reached from inside the package or through the accessors. toString renders every field for
 * logging.
 */
package com.dalmevex.art.data;

import java.io.Serializable;

/**
 * @ClassName: LogisticModel
 * @Description: 物流信息
 */
public class LogisticModel implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized instances readable after compatible class
     * changes; changing it makes older serialized forms fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -5483014807839249070L;

    /**
     * Fields are package-private, so other classes in com.dalmevex.art.data can read and write them
     * without the accessors.
     */
    String code;
    String createDate;
    String createName;
    float defaultCost;
    String deliverRegion;
    /**
     * id is the only public field, so code outside the package can read or change it directly as
     * well as through getId and setId.
     */
    public int id;
    /**
     * keepPricePercent is a float while minKeepPrice and maxKeepPrice are ints; nothing here
     * checks that the minimum does not exceed the maximum.
     */
    float keepPricePercent;
    int maxKeepPrice;
    int minKeepPrice;
    String name;
    String status;

    public String getCode() {
        return code;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateName() {
        return createName;
    }

    public float getDefaultCost() {
        return defaultCost;
    }

    public String getDeliverRegion() {
        return deliverRegion;
    }

    public int getId() {
        return id;
    }

    public float getKeepPricePercent() {
        return keepPricePercent;
    }

    public int getMaxKeepPrice() {
        return maxKeepPrice;
    }

    public int getMinKeepPrice() {
        return minKeepPrice;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setDefaultCost(float defaultCost) {
        this.defaultCost = defaultCost;
    }

    public void setDeliverRegion(String deliverRegion) {
        this.deliverRegion = deliverRegion;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeepPricePercent(float keepPricePercent) {
        this.keepPricePercent = keepPricePercent;
    }

    public void setMaxKeepPrice(int maxKeepPrice) {
        this.maxKeepPrice = maxKeepPrice;
    }

    public void setMinKeepPrice(int minKeepPrice) {
        this.minKeepPrice = minKeepPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Concatenates every field, so null Strings appear as the text null and floats use Java's
        // default form; for example, a defaultCost of 12.5f prints as 12.5.
        return "LogisticModel [code=" + code + ", createDate=" + createDate
                + ", createName=" + createName + ", defaultCost=" + defaultCost
                + ", deliverRegion=" + deliverRegion + ", id=" + id
                + ", keepPricePercent=" + keepPricePercent + ", maxKeepPrice="
                + maxKeepPrice + ", minKeepPrice=" + minKeepPrice + ", name="
                + name + ", status=" + status + "]";
    }

}
