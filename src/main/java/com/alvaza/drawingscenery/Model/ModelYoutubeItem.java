/*
 * Pairs a video id string with its ModelSnippet, stores both exactly as the constructor receives
 * them, and returns them through getters without null checks.
 */
package com.alvaza.drawingscenery.Model;

public class ModelYoutubeItem {
    public String videoId;
    public ModelSnippet snippet;

    public ModelYoutubeItem(String videoId, ModelSnippet snippet) {
        this.videoId = videoId;
        this.snippet = snippet;
    }

    public String getVideoId() {
        return videoId;
    }

    public ModelSnippet getSnippet() {
        return snippet;
    }




}
