/*
 * Describes the goods to pay for: title, ext2 extra order data and amount. All three are set once
 * in the constructor and only read through getters, and the class is Serializable so it can be put
 * in an Intent or Bundle.
 */
package com.dalmevex.raltator.sinawad;

import java.io.Serializable;

/**
 * <pre>
 * 支付的商品信息：标题、ext2（订单附加数据，JSON）、金额
 */
public class PayGoodsInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String title;

    private String ext2;

    private float amount;

    public PayGoodsInfo(String title, String ext2, float amount)
    {
        this.title = title;
        this.ext2 = ext2;
        this.amount = amount;
    }

    public String getTitle()
    {
        return title;
    }

    public String getExt2()
    {
        return ext2;
    }

    public float getAmount()
    {
        return amount;
    }
}
