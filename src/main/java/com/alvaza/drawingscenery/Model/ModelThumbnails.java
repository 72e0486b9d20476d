package com.alvaza.drawingscenery.Model;

/**
 * One slot per thumbnail size; any slot may be null if the caller passes null, and nothing here
 * checks that.
 */
public class ModelThumbnails {
    public ModelThumdUrls defaultThumb;
    public ModelThumdUrls mediumThumb;
    public ModelThumdUrls highThumb;
    /**
     * Spelled standardThumd, matching getStandardThumd; rename both together.
     */
    public ModelThumdUrls standardThumd;
    public ModelThumdUrls maxresThumb;

    public ModelThumbnails(ModelThumdUrls defaultThumb, ModelThumdUrls mediumThumb, ModelThumdUrls highThumb, ModelThumdUrls standardThumd, ModelThumdUrls maxresThumb) {
        this.defaultThumb = defaultThumb;
        this.mediumThumb = mediumThumb;
        this.highThumb = highThumb;
        this.standardThumd = standardThumd;
        this.maxresThumb = maxresThumb;
    }

    public ModelThumdUrls getDefaultThumb() {
        return defaultThumb;
    }

    public ModelThumdUrls getMediumThumb() {
        return mediumThumb;
    }

    public ModelThumdUrls getHighThumb() {
        return highThumb;
    }

    public ModelThumdUrls getStandardThumd() {
        return standardThumd;
    }

    public ModelThumdUrls getMaxresThumb() {
        return maxresThumb;
    }


}
