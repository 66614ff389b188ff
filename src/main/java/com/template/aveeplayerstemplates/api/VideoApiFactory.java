/*
 * Builds a new Retrofit-backed VideoApi on every call. It shares the application's OkHttp client
 * and decodes JSON responses with Gson.
 */
package com.template.aveeplayerstemplates.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.template.aveeplayerstemplates.TheVideoStatusApp;

public class VideoApiFactory {

    public static VideoApi createApi() {

        // The base URL ends in a slash, so the relative paths in VideoApi are appended to it
        // rather than replacing its last segment.
        return new Retrofit.Builder()
                .baseUrl("https://api.example/public/index.php/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(TheVideoStatusApp.getInstance().getHttpClient())
                .build()
                .create(VideoApi.class);
    }
}
