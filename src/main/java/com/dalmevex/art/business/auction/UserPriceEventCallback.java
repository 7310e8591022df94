/*
 * Socket.IO handler for the userPrice event. It passes the event's JSON arguments to the detail
 * activity's handleProxyMessage.
 */
package com.dalmevex.art.business.auction;

import com.koushikdutta.async.http.socketio.Acknowledge;
import com.koushikdutta.async.http.socketio.EventCallback;

import org.json.JSONArray;

class UserPriceEventCallback implements EventCallback {

	final SocketConnectCallback owner;

	UserPriceEventCallback(SocketConnectCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(final JSONArray argument, Acknowledge acknowledge) {
		this.owner.activity.handleProxyMessage(argument);
	}
}
