package com.alvaza.drawingscenery.Model;

/**
 * One favourite in the grid: type 0 names a drawable by its resource entry name, type 1 is an
 * image url.
 */
public class FavModel {
    String name;
    /**
     * GridViewFav tests only for 0; any other value is treated as an image url.
     */
    int type;

    public FavModel(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
