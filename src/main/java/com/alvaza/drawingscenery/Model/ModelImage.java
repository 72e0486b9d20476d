package com.alvaza.drawingscenery.Model;

/**
 * Element type of OfflineFragment's unused list of images.
 */
public class ModelImage {
}
