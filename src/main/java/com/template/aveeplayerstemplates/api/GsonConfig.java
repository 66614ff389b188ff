/*
 * Builds the Gson used for the API. build turns on lenient parsing, so JSON that the strict reader
 * would reject, such as unquoted names, is accepted.
 */
package com.template.aveeplayerstemplates.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonConfig {

    public static class Builder {

        GsonBuilder gsonBuilder;

        public Builder() {
            gsonBuilder = new GsonBuilder();
        }

        public Gson build() {
            gsonBuilder.setLenient();
            return gsonBuilder.create();
        }
    }
}
