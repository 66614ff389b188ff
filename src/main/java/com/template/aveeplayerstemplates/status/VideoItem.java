/*
 * Mutable record of one video for the status list: its name, file path and an optional thumbnail
 * bitmap. VideoAdapter reads all three and treats a null thumbnail as no image data.
 */
package com.template.aveeplayerstemplates.status;

import android.graphics.Bitmap;

public class VideoItem {

    String name;
    String path;
    Bitmap thumbnail;
    public String getName() {
        return name;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

}
