/*
 * Models the filter-options response. Gson reads the category and language lists from the JSON
 * keys category and language into the nested option types. Either list stays null when its key is
 * absent, and CategoryAdapter and LanguageAdapter display these options.
 */
package com.template.aveeplayerstemplates.category.model;

import com.google.gson.annotations.SerializedName;
import com.template.aveeplayerstemplates.widget.ApiResponse;

import java.util.List;

public class CategoryFilterResponse extends ApiResponse {

    @SerializedName("category")
    private List<CategoryOption> categories;

    @SerializedName("language")
    private List<LanguageOption> languages;

    public List<CategoryOption> getCategories() {
        return categories;
    }

    public List<LanguageOption> getLanguages() {
        return languages;
    }

    /**
     * Carries the name and logo path that CategoryAdapter displays, along with an id that the
     * adapter does not use.
     */
    public class CategoryOption {

        @SerializedName("name")
        private String name;

        @SerializedName("id")
        private int id;

        @SerializedName("logo")
        private String logo;

        public int getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * value is the label LanguageAdapter shows; id is kept alongside it but not displayed there.
     */
    public static class LanguageOption {

        @SerializedName("id")
        private int id;

        @SerializedName("value")
        private String value;

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }
    }
}
