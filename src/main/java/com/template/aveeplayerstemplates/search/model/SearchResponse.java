/*
 * Holds the list of search items from an API response; Gson maps the list from "data" and each
 * item's id and title from "id" and "title".
 */
package com.template.aveeplayerstemplates.search.model;

import com.google.gson.annotations.SerializedName;
import com.template.aveeplayerstemplates.widget.ApiResponse;

import java.io.Serializable;
import java.util.List;

public class SearchResponse extends ApiResponse {

    @SerializedName("data")
    private List<SearchItem> data;

    public List<SearchItem> getData() {
        return data;
    }

    /**
     * Serializable, so items can be written with Java serialization. id has a setter but no getter
     * here, so callers can set it but not read it back through this class.
     */
    public static class SearchItem implements Serializable {

        @SerializedName("id")
        private int id;

        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
