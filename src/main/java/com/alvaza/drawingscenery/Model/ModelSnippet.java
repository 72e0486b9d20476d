package com.alvaza.drawingscenery.Model;

/**
 * Snippet part of a video item; every field is public and also has a getter, so callers may read
 * either way.
 */
public class ModelSnippet {


    /**
     * Spelled channedId here and in its getter; renaming it changes every caller of getChannedId.
     */
    public String channedId;
    public String videoTitle;
    public String videoDescription;
    public ModelThumbnails thumbnails;
    public String channelTitle;

    public ModelSnippet(String channedId, String videoTitle, String videoDescription, ModelThumbnails thumbnails, String channelTitle) {
        this.channedId = channedId;
        this.videoTitle = videoTitle;
        this.videoDescription = videoDescription;
        this.thumbnails = thumbnails;
        this.channelTitle = channelTitle;
    }

    public String getChannedId() {
        return channedId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public ModelThumbnails getThumbnails() {
        return thumbnails;
    }

    public String getChannelTitle() {
        return channelTitle;
    }
}
