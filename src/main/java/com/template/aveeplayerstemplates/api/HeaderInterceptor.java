/*
 * OkHttp interceptor that copies a fixed set of headers onto every outgoing request before passing
 * it down the chain.
 */
package com.template.aveeplayerstemplates.api;

import androidx.collection.ArrayMap;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    /**
     * Kept by reference, so later changes to the map show up in later requests.
     */
    protected ArrayMap<String, String> headers;

    public HeaderInterceptor(ArrayMap<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        for (String key : headers.keySet()) {
            // header() replaces any existing value with the same name rather than adding a second
            // one.
            requestBuilder.header(key, headers.get(key));
        }

        return chain.proceed(requestBuilder.build());
    }
}
