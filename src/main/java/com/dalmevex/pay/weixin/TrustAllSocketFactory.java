/*
 * Adapts Apache HttpClient's SSLSocketFactory so that both createSocket overloads take their
 * sockets from a TLS context initialised with TrustAllManager. That manager's checks go to the
 * platform default trust manager.
 */
package com.dalmevex.pay.weixin;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

class TrustAllSocketFactory extends SSLSocketFactory {

    /**
     * This initializer runs after super(truststore) returns and before the constructor body. Its
     * NoSuchAlgorithmException is why the constructor declares that exception.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException,
            KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        TrustAllManager tm = new TrustAllManager(this);
        // Null key managers mean no client certificate is offered; a null SecureRandom lets the
        // context use its default source.
        sslContext.init(null, new TrustManager[]{tm}, null);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException {
        return sslContext.getSocketFactory().createSocket(socket,
                host, port, autoClose);
    }
}
