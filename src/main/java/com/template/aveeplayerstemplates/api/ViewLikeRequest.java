/*
 * Mutable JSON body for the save-viewlike call, filled in through setters. Gson reads the private
 * fields directly under their snake_case names.
 */
package com.template.aveeplayerstemplates.api;

import com.google.gson.annotations.SerializedName;

public class ViewLikeRequest {
    @SerializedName("phone_id")
    private String phone_id;

    @SerializedName("type")
    private String type;

    /**
     * A primitive int, so it is sent as 0 if setVideo_id is never called.
     */
    @SerializedName("video_id")
    private int video_id;

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public void setPhone_id(String phone_id) {
        this.phone_id = phone_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
