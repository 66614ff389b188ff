/*
 * Request body carrying a single video ID, which Gson writes under the key v_id.
 */
package com.template.aveeplayerstemplates.videodetails.model;

import com.google.gson.annotations.SerializedName;

public class VideoIdRequest {

    @SerializedName("v_id")
    private int videoId;

    public VideoIdRequest(int videoId) {
        this.videoId = videoId;
    }
}
