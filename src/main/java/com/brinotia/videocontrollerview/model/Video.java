/*
 * A plain holder for a video's display name and file path, filled by the scanner and the DAO and
 * read by the adapter.
 */
package com.brinotia.videocontrollerview.model;

public class Video {

    private String name;

    private String path;


    public String getName() {
        return name;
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

}
