/*
 * Serializable name and path pair that VideoAdapter builds from each VideoItem and sends to
 * DisplayActivity as an Intent extra.
 */
package com.template.aveeplayerstemplates.status;

import java.io.Serializable;

class VideoEntry implements Serializable {

    String name;
    String path;

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }


}
