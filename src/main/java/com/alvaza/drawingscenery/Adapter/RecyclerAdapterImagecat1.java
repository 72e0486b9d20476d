package com.alvaza.drawingscenery.Adapter;

import android.content.Context;

import com.alvaza.drawingscenery.Model.ModelList;

import java.util.ArrayList;

/**
 * Rows of the video topics; VideoFragment gives them no icon, so each row shows its name alone.
 */
public class RecyclerAdapterImagecat1 extends RecyclerAdapterImagecat {

    /**
     * Everything is handled by RecyclerAdapterImagecat: an entry with an empty image shows its
     * name without an icon.
     */
    public RecyclerAdapterImagecat1(Context context, ArrayList<ModelList> arrayList, String check) {
        super(context, arrayList, check);
    }
}
