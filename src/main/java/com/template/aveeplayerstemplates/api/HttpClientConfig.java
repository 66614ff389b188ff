/*
 * Fluent wrapper around OkHttpClient.Builder. Each method configures the wrapped builder and
 * returns this, so calls can be chained before build() produces the client. The constructor
 * already turns on retry after connection failure and sets a 90-second connect timeout, and later
 * calls may override them.
 */
package com.template.aveeplayerstemplates.api;

import androidx.collection.ArrayMap;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.OkHttpClient;

public class HttpClientConfig {

    public static class Builder {

        private OkHttpClient.Builder builder;

        public Builder() {

            builder = new OkHttpClient.Builder().retryOnConnectionFailure(true);
            // Default only; a later connectTimeout call on this builder replaces it.
            connectTimeout(90, TimeUnit.SECONDS);
        }

        public Builder useSystemTrust() {

            SystemTrustSsl.applySystemTrust(builder);

            return this;
        }

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);

            return this;
        }

        /**
         * Each call adds another interceptor. If two maps are added, both apply, and the
         * later-added map's value wins for a shared key because it sets its headers last.
         */
        public Builder addHeaders(ArrayMap<String, String> headers) {
            HeaderInterceptor interceptor = new HeaderInterceptor(headers);
            builder.addInterceptor(interceptor);

            return this;
        }

        public Builder setHostnameVerifier(HostnameVerifier hostnameVerifier) {
            builder.hostnameVerifier(hostnameVerifier);

            return this;
        }

        /**
         * Each call builds a new client from the builder's current settings.
         */
        public OkHttpClient build() {

            return builder.build();
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);

            return this;
        }
    }
}
