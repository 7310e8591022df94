/* Stand-in for the WeChat SDK: a request handed to WeChat. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
