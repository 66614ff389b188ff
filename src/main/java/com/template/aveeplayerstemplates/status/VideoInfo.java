/*
 * Serializable holder for a video's name and path; the path has a getter and a setter, while the
 * name can only be set.
 */
package com.template.aveeplayerstemplates.status;

import java.io.Serializable;

public class VideoInfo  implements Serializable {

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
