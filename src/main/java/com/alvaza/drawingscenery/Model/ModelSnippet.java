/*
 * Bundles the text details of one video with its ModelThumbnails in a single object: channel id,
 * video title, description and channel title. The fields are public, so callers can reassign them
 * directly even though the class offers only getters.
 */
package com.alvaza.drawingscenery.Model;

public class ModelSnippet {


    public String channelId;
    public String videoTitle;
    public String videoDescription;
    public ModelThumbnails thumbnails;
    public String channelTitle;

    /**
     * Each argument is stored as given, with no null checks, so any field or getter result may be
     * null.
     */
    public ModelSnippet(String channelId, String videoTitle, String videoDescription, ModelThumbnails thumbnails, String channelTitle) {
        this.channelId = channelId;
        this.videoTitle = videoTitle;
        this.videoDescription = videoDescription;
        this.thumbnails = thumbnails;
        this.channelTitle = channelTitle;
    }

    public String getChannelId() {
        return channelId;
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
