package com.alvaza.drawingscenery.Model;

/**
 * One thumbnail of a video: its url and its size, kept as the text the API gave.
 */
public class ModelThumdUrls {
    public String url;
    /**
     * Kept as strings: compare sizes only after parsing, since "90" sorts after "120" as text.
     */
    public String width;
    public String height;

    public ModelThumdUrls(String url, String width, String height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }
}
