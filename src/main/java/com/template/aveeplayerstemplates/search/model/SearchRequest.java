/*
 * Request body carrying a search keyword, which Gson writes under the name "keyword".
 */
package com.template.aveeplayerstemplates.search.model;

import com.google.gson.annotations.SerializedName;

public class SearchRequest {

    @SerializedName("keyword")
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
