package com.alvaza.drawingscenery.Model;

/**
 * One entry of a server listing: its name, the address of its icon (empty when it has none) and
 * its path.
 */
public class ModelList {
    String name;
    /**
     * Never null, since RecyclerAdapterImagecat calls isEmpty on it; empty means no icon.
     */
    String image;
    String path;

    public ModelList(String name, String image, String path) {
        this.name = name;
        this.image = image;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
