/*
 * Sends a request through the app's own OkHttp client, which the rule's proxy routes to the
 * server. It checks that the request actually sent carries JSON and connection headers the caller
 * never set.
 */
package com.template.aveeplayerstemplates.api;

import static org.junit.Assert.assertEquals;

import com.template.aveeplayerstemplates.AppTestSupport;
import com.template.aveeplayerstemplates.TheVideoStatusApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void everyRequestCarriesTheJsonHeaders() throws Exception {
        Request request = new Request.Builder().url("https://api.example/public/index.php/api/ids-list").build();
        // response.request() is the request as the client sent it, not the one built above, which
        // sets neither header.
        try (Response response = TheVideoStatusApp.getInstance().getHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            assertEquals("application/json", response.request().header("Content-Type"));
            assertEquals("close", response.request().header("Connection"));
        }
    }
}
