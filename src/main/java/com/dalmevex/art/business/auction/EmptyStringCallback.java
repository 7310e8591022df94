/*
 * Socket.IO callback that drops plain string messages along with their acknowledgement.
 */
package com.dalmevex.art.business.auction;

import com.koushikdutta.async.http.socketio.Acknowledge;
import com.koushikdutta.async.http.socketio.StringCallback;

class EmptyStringCallback implements StringCallback{
	
	final SocketConnectCallback owner;

	EmptyStringCallback(SocketConnectCallback owner) {
		this.owner = owner;
	}

	public void onString(String message, Acknowledge acknowledge) {

	}

}
