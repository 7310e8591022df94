/*
 * Socket.IO handler for the newPrice event, registered by SocketConnectCallback. It passes the
 * event's JSON arguments to the detail activity's handleBoardcast.
 */
package com.dalmevex.art.business.auction;

import com.koushikdutta.async.http.socketio.Acknowledge;
import com.koushikdutta.async.http.socketio.EventCallback;

import org.json.JSONArray;

class NewPriceEventCallback implements EventCallback {
	final SocketConnectCallback owner;

	NewPriceEventCallback(SocketConnectCallback owner) {
		this.owner = owner;
	}

	public void onEvent(JSONArray argument, Acknowledge acknowledge) {
		this.owner.activity.handleBoardcast(argument);
	}

}
