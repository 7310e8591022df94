package com.dalmevex.raltator.sinawad;

/**
 * <pre>
 *  工程配置文件
 * 
 */
public class PayConfig {           
	//返回结果字段名
	public static final String RESULT = "result";
	//支付插件启动Action
	public static final String ACTION_NAME = "com.sinapay.wqb.cashier.desk";      
	//微钱包客户端插件包名
	public static final String PACKAGE_NAME = "com.sinapay.wqb";
	//sdk APK文件名
	public static final String APK_NAME = "SinaWqbSdk.apk";	
	//启动SDK请求码
	public static final int REQUEST_CODE = 2003;	
}
