/*
 * Holds the filter and paging parameters of a video-list request, which Gson serializes under the
 * short keys c_id, l_id, order_by, sort, page and tag_id. The class has only setters, and any
 * field that is never set keeps the int default and is written as 0.
 */
package com.template.aveeplayerstemplates.category.model;

import com.google.gson.annotations.SerializedName;

public class CategoryQuery {

    @SerializedName("c_id")
    private int categoryId;

    @SerializedName("l_id")
    private int languageId;

    @SerializedName("order_by")
    private int orderBy;

    @SerializedName("sort")
    private int sort;

    @SerializedName("page")
    private int page;

    @SerializedName("tag_id")
    private int tagId;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }
}
