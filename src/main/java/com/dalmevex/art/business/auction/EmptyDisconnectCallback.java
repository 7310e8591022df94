/*
 * Socket.IO disconnect callback that ignores the disconnect and its exception.
 */
package com.dalmevex.art.business.auction;

import com.koushikdutta.async.http.socketio.DisconnectCallback;

class EmptyDisconnectCallback implements DisconnectCallback{
	
	final SocketConnectCallback owner;

	EmptyDisconnectCallback(SocketConnectCallback owner) {
		this.owner = owner;
	}

	public void onDisconnect(Exception e) {
		
	}

}
