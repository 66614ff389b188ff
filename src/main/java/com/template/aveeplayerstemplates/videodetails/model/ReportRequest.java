/*
 * Request body for reporting a video. Gson writes the three fields under the report_ keys, and
 * with only setters present, values are filled in after construction.
 */
package com.template.aveeplayerstemplates.videodetails.model;

import com.google.gson.annotations.SerializedName;

public class ReportRequest {

    @SerializedName("report_v_id")
    private int videoId;

    @SerializedName("report_description")
    private String description;

    @SerializedName("report_v_content")
    private String videoContent;

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVideoContent(String videoContent) {
        this.videoContent = videoContent;
    }
}
