/*
 * Models one page of video results: Gson fills the list from data and the number from count, and
 * each VideoItem holds one video's fields by their JSON keys. VideoItem implements Serializable.
 * Besides the JSON fields, it carries viewType, which has no annotated key and separates parsed
 * entries from the loading placeholder that VideoAdapter appends.
 */
package com.template.aveeplayerstemplates.category.model;

import com.google.gson.annotations.SerializedName;
import com.template.aveeplayerstemplates.widget.ApiResponse;

import java.io.Serializable;
import java.util.List;

public class VideoListResponse extends ApiResponse {

    @SerializedName("data")
    private List<VideoItem> items;

    /**
     * count is taken from the response as sent and is not computed from items; getItems returns
     * null when data is absent.
     */
    @SerializedName("count")
    private int count;

    public List<VideoItem> getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }

    public static class VideoItem implements Serializable {

        @SerializedName("id")
        private int id;

        @SerializedName("category_name")
        private String categoryName;

        @SerializedName("language_id")
        private int languageId;

        @SerializedName("size")
        private String size;

        @SerializedName("path")
        private String path;

        @SerializedName("language_name")
        private String languageName;

        @SerializedName("title")
        private String title;

        /**
         * VideoAdapter appends this path directly to a fixed base address to build the thumbnail
         * URL.
         */
        @SerializedName("thumbnail")
        private String thumbnail;

        /**
         * VideoAdapter shows the video-of-the-day label only when this is exactly 1.
         */
        @SerializedName("video_of_day")
        private int videoOfDay;

        /**
         * The view count arrives as a string and is shown unchanged in the row's subtitle.
         */
        @SerializedName("view")
        private String view;

        @SerializedName("template")
        private String template;

        @SerializedName("link")
        private String link;

        //item type
        private int viewType = 1;

        /**
         * Gson uses this no-argument constructor, so every parsed item gets viewType 1.
         * VideoAdapter.addProgressItem instead calls the int constructor with 2, and that
         * placeholder's other fields keep their defaults.
         */
        public VideoItem() {
            this(1);
        }

        /**
         * Any int is accepted; VideoAdapter checks only for 2, in removeProgressItem.
         */
        public VideoItem(int viewType) {
            this.viewType = viewType;
        }

        /**
         * This differs from VideoAdapter.getItemViewType, which returns 0 or 1 from position and
         * its own flag rather than from this value.
         */
        public int getViewType() {
            return viewType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setLanguageId(int languageId) {
            this.languageId = languageId;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public int getId() {
            return id;
        }

        public void setVideoOfDay(int videoOfDay) {
            this.videoOfDay = videoOfDay;
        }

        public void setLanguageName(String languageName) {
            this.languageName = languageName;
        }

        public String getSize() {
            return size;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getLanguageName() {
            return languageName;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public int getLanguageId() {
            return languageId;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public String getPath() {
            return path;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setView(String view) {
            this.view = view;
        }

        public String getTemplate() {
            return template;
        }

        public String getTitle() {
            return title;
        }

        public int getVideoOfDay() {
            return videoOfDay;
        }

        public String getView() {
            return view;
        }

        /**
         * link has no setter, so it is filled only by parsing the response.
         */
        public String getLink() {
            return link;
        }
    }
}
