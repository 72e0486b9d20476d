/*
 * Wraps one mutable int image id, set by the constructor and changeable through its setter.
 */
package com.alvaza.drawingscenery.Model;

public class ModelFileRead {


    int imgid;

    public int getImgid() {
        return imgid;
    }

    public void setImgid(int imgid) {
        this.imgid = imgid;
    }

    public ModelFileRead(int imgid) {
        this.imgid = imgid;
    }
}
