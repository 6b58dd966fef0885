/*
 * Holds one image's location string and its pixel width and height, and is Serializable; the pager
 * adapter treats a width or height of zero or less as an unknown size.
 */
package com.garsanex.dependencieslib.lookpicture;

import java.io.Serializable;

public class ImageModel implements Serializable {

    private String uri;
    private int width;
    private int height;
    private int postion;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

}
