/*
 * Gson model of the ad-id reply: the JSON "data" array becomes a list of entries, each pairing an
 * "id_name" with its "value", while getStatus and getMessage come from ApiResponse.
 */
package com.template.aveeplayerstemplates;

import com.google.gson.annotations.SerializedName;
import com.template.aveeplayerstemplates.widget.ApiResponse;

import java.util.List;

public class AdsResponse extends ApiResponse {

    @SerializedName("data")
    private List<AdEntry> ads;

    public List<AdEntry> getAds() {
        return ads;
    }


    public class AdEntry {

        @SerializedName("id_name")
        private String idName;

        @SerializedName("value")
        private String value;

        public String getIdName() {
            return idName;
        }

        public String getValue() {
            return value;
        }
    }

}
