/*
 * Holds the WeChat Pay app id, merchant id and API key; AppRegister reads APP_ID.
 */
package com.dalmevex.pay.weixin;

public class Constants {
	 //这是所创建的应用程序id
	 public static final String APP_ID = "YOUR_WX_PAY_APP_ID";
 
	 //这是微信支付的商户号
	 public static final String MCH_ID = "YOUR_MCH_ID";
 
	 //这是财付通的密钥  -----------(商城里可查询到秘钥)
	 public static final String API_KEY = "YOUR_API_KEY";
}
