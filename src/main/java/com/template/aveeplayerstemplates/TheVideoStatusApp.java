/*
 * Application object that publishes itself as a static singleton, installs MultiDex, starts
 * OneSignal and lazily builds one shared OkHttpClient and one Gson. attachBaseContext runs before
 * onCreate, and getInstance returns null until onCreate has set the instance, so any caller must
 * run after that point.
 */
package com.template.aveeplayerstemplates;

import android.app.Application;
import android.content.Context;

import androidx.collection.ArrayMap;
import androidx.multidex.MultiDex;

import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.template.aveeplayerstemplates.api.GsonConfig;
import com.template.aveeplayerstemplates.api.HttpClientConfig;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class TheVideoStatusApp extends Application {

    private static TheVideoStatusApp instance;
    private OkHttpClient httpClient;
    private Gson gson;

    public static TheVideoStatusApp getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);

        MultiDex.install(this);
    }

    public OkHttpClient getHttpClient() {
        // Built on the first call and reused afterwards; every request carries a JSON content type
        // and a closing connection header, with 60 second read and connect timeouts.
        if (httpClient == null) {
            HttpClientConfig.Builder builder = new HttpClientConfig.Builder();

            ArrayMap<String, String> headers = new ArrayMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Connection", "close");

            builder.addHeaders(headers);

            httpClient = builder
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .setHostnameVerifier(new HostnameVerifier() {
                        // Hands each check to the platform's default HTTPS hostname verifier.
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    })
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .build();
        }

        return httpClient;
    }

    public Gson getGson() {
        if (gson == null) {
            GsonConfig.Builder gsonBuilder = new GsonConfig.Builder();
            gson = gsonBuilder.build();
        }

        return gson;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // OneSignal starts without a location prompt, shows messages that arrive while the app is
        // in the foreground as notifications, and unsubscribes when notifications are turned off.
        OneSignal.startInit(this)
                .autoPromptLocation(false)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

    }

}
