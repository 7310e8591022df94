/*
 * Checks certificate chains by passing them to the platform's default X509 trust manager, looked
 * up once in the constructor. If no such manager can be obtained, every client and server check
 * throws CertificateException and no issuers are reported. A missing manager therefore makes each
 * check fail instead of passing it.
 */
package com.dalmevex.pay.weixin;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {

    final TrustAllSocketFactory factory;

    private final X509TrustManager systemManager;

    TrustAllManager(TrustAllSocketFactory factory){
        this.factory = factory;
        this.systemManager = findSystemManager();
    }

    // Looks up the platform's default X509 trust manager.
    private static X509TrustManager findSystemManager() {
        try {
            // Initialising with a null KeyStore makes the factory use the platform's default
            // trusted certificates.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            // Returns the first X509TrustManager among those the factory builds; a
            // GeneralSecurityException is swallowed and yields null, the same as finding none.
            for (TrustManager manager : tmf.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
        }
        return null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (systemManager == null) {
            throw new CertificateException("No system trust manager");
        }
        systemManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (systemManager == null) {
            throw new CertificateException("No system trust manager");
        }
        systemManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Gives an empty array rather than null when no system manager was found.
        return systemManager != null ? systemManager.getAcceptedIssuers() : new X509Certificate[0];
    }
}
