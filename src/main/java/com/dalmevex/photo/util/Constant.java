/*
 * Holds shared constants: integer codes that tell payment methods apart, and string identifiers
 * for WeChat payment.
 */
package com.dalmevex.photo.util;

public class Constant {

    /**
     * The payment type codes are 1, 2 and 3, so each method has its own value.
     */
    public static final int PAY_TYPE_REMIAN = 1;//余额支付
    public static final int PAY_TYPE_ALIPAY = 2;//支付宝支付
    public static final int PAY_TYPE_WEIXIN = 3;//微信支付

    public static final String API_KEY = "";// 微信商户API密钥
    public static final String PARTNER_ID = "YOUR_PARTNER_ID";// 微信支付商户号（partnerId）
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";// 应用Id（appId）
    public static final String MCH_ID = "YOUR_MCH_ID";// 微信商户号（mchId）

}
