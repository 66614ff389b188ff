/*
 * Points an OkHttp builder at a socket factory backed by the platform's default trust managers, so
 * certificate chains are checked against the system trust store.
 */
package com.template.aveeplayerstemplates.api;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class SystemTrustSsl {

    public static void applySystemTrust(OkHttpClient.Builder builder) {
        try {
            // Use the platform's default trust store to validate certificate chains
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            final javax.net.ssl.SSLSocketFactory sslSocketFactory =
                    sslContext.getSocketFactory();

            // OkHttp needs the trust manager together with the factory. An empty array or a first
            // entry of another type fails here and is rethrown by the catch below.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
        } catch (Exception e) {
            // Any failure to get the algorithm or set up the context becomes an unchecked
            // exception, so the caller never gets a half-configured builder.
            throw new RuntimeException(e);
        }
    }
}
