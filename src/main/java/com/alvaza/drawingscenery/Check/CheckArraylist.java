/*
 * Keeps several counters and a list of ModelFileRead entries in static fields, so all callers
 * share the same values through these static getters and setters.
 */
package com.alvaza.drawingscenery.Check;

import com.alvaza.drawingscenery.Model.ModelFileRead;

import java.util.ArrayList;

public class CheckArraylist {

   /**
    * All four counters are static ints that start at 0.
    */
   static int cachecheck,promotioncheck,adshow,click;

    public static ArrayList<ModelFileRead> getFileReads() {
        return fileReads;
    }

    public static void setAdshow(int adshow) {
        CheckArraylist.adshow = adshow;
    }

    public static int getAdshow() {
        return adshow;
    }

    /**
     * The no-argument setAdshow adds one to adshow instead of assigning a value.
     */
    public static void setAdshow() {
        adshow++;
    }

    public static int getCachecheck() {
        return cachecheck;
    }

    public static void setCachecheck(int cachecheck) {
        CheckArraylist.cachecheck = cachecheck;
    }

    public static int getClick() {
        return click;
    }

    public static void setClick(int click) {
        CheckArraylist.click = click;
    }

    public static int getPromotioncheck() {
        return promotioncheck;
    }

    public static void setPromotioncheck(int promotioncheck) {
        CheckArraylist.promotioncheck = promotioncheck;
    }

    public static void setFileReads(ArrayList<ModelFileRead> fileReads) {
        CheckArraylist.fileReads = fileReads;
    }
    /**
     * Starts as an empty list; setFileReads swaps in the given list reference rather than copying
     * its entries.
     */
    static ArrayList<ModelFileRead>fileReads=new ArrayList<>();
}
