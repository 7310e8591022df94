/*
 * Runnable that turns the raw detail reply into a ShopingDetailModel off the main thread. A JSON
 * parse error is logged and yields null. The host's detail field is set before handler3 receives
 * message 0, so the handler reads the finished value.
 */
package com.dalmevex.art.business.home;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.data.Response2;
import com.dalmevex.art.data.ShopingDetailModel;

import java.lang.reflect.Type;

class ShopDetailParseTask implements Runnable {
	final ShopDetailResponseHandler owner;
	private final byte[] data;
	
	ShopDetailParseTask(ShopDetailResponseHandler owner, byte[] data) {
		this.owner = owner;
		this.data = data;
	}
	
	@Override
	public void run() {
		String s = new String(data);
		Logger2.log("详情信息:" + s);

		Type type = new ShopDetailTypeToken2(this).getType();
		Gson json = new Gson();
		Response2<ShopingDetailModel> result = null;
		try {
			result = json.fromJson(s, type);
		} catch (JsonParseException e) {
			Logger2.log("detail parse failed: " + e);
		}

		owner.host.detail = result == null ? null : result.getResult();
		owner.host.handler3.sendEmptyMessage(0);
	}
}
