/*
 * Request body for a paged list call; Gson writes the page number under the key "page".
 */
package com.template.aveeplayerstemplates;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a paged list request.
 */
public class VideoListRequest {
    @SerializedName("page")
    private int page;

    public void setPage(int page) {
        this.page = page;
    }
}
