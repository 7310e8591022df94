/*
 * Completes the Socket.IO connection for the detail screen. It stores the client on the activity,
 * sends userPrice and newPrice events to their handlers, and sets no-op string and disconnect
 * callbacks. It then sends the handshake. A connect error or null client returns without changing
 * anything.
 */
package com.dalmevex.art.business.auction;

import com.koushikdutta.async.http.socketio.ConnectCallback;
import com.koushikdutta.async.http.socketio.SocketIOClient;

class SocketConnectCallback implements ConnectCallback {
	final AuctionDetailActivity activity;

	SocketConnectCallback(AuctionDetailActivity activity) {
		this.activity = activity;
	}

	public void onConnectCompleted(Exception ex, final SocketIOClient client) {
		if (ex != null || client == null) {
			return;
		}
		this.activity.socketClient = client;

		client.on("userPrice", new UserPriceEventCallback(this));
		client.on("newPrice", new NewPriceEventCallback(this));

		client.setStringCallback(new EmptyStringCallback(this));
		client.setDisconnectCallback(new EmptyDisconnectCallback(this));

		this.activity.sendHandshake();
	}

}
