/*
 * Holds five ModelThumdUrls references in named slots (default, medium, high, standard and
 * maxres), each set once by the constructor and read back through a getter.
 */
package com.alvaza.drawingscenery.Model;

public class ModelThumbnails {
    public ModelThumdUrls defaultThumb;
    public ModelThumdUrls mediumThumb;
    public ModelThumdUrls highThumb;
    public ModelThumdUrls standardThumb;
    public ModelThumdUrls maxresThumb;

    /**
     * The five parameters share one type, so passing them in the wrong order still compiles but
     * fills the wrong slots. Null is accepted for any slot, so code reading the getters must
     * handle null.
     */
    public ModelThumbnails(ModelThumdUrls defaultThumb, ModelThumdUrls mediumThumb, ModelThumdUrls highThumb, ModelThumdUrls standardThumb, ModelThumdUrls maxresThumb) {
        this.defaultThumb = defaultThumb;
        this.mediumThumb = mediumThumb;
        this.highThumb = highThumb;
        this.standardThumb = standardThumb;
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

    public ModelThumdUrls getStandardThumb() {
        return standardThumb;
    }

    public ModelThumdUrls getMaxresThumb() {
        return maxresThumb;
    }


}
