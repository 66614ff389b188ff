package com.template.aveeplayerstemplates.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ApiClientHolder {

    public static class ResponseFetcher {

        GsonBuilder client;

        public ResponseFetcher() {
            client = new GsonBuilder();
        }

        public Gson fetch() {
            client.setLenient();
            return client.create();
        }
    }
}
