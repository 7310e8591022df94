/*
 * Plain holder that Gson fills from the plugin's JSON result: the signed content, its signature,
 * and a head whose code 100000 Pay treats as success.
 */
package com.dalmevex.raltator.sinawad;

import java.io.Serializable;

/**
 * <pre>
 * 支付返回结构
 */
public class SdkRes implements Serializable
{
    private static final long serialVersionUID = -3565162952311885118L;

    public String signContent;

    public String signature;

    public Head head;

    public static class Head implements Serializable
    {
        private static final long serialVersionUID = 5186059155583656915L;

        public int code;

        public String msg;
    }
}
