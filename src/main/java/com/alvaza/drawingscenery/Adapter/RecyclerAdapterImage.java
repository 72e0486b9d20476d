/*
 * Shows a grid of picture urls through ImageLoader and, for the online grid, records each url in
 * the database for offline viewing. onBindViewHolder loads the picture and, when check is "1",
 * calls saveOffline. saveOffline fetches the ORMLite helper on first use and writes a row only
 * when none exists for that url with type "1".
 */
package com.alvaza.drawingscenery.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.drawingscenery.R;
import com.alvaza.drawingscenery.data.DatabaseHelper;
import com.alvaza.drawingscenery.data.UrlDetails;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Grid of pictures by url. With check "1" (the online grid) each url it shows is recorded once as
 * a UrlDetails row of type "1", which the offline list reads back.
 */
public class RecyclerAdapterImage extends RecyclerView.Adapter<RecyclerAdapterImage.ViewHolder> {

    /**
     * Pictures are also kept on disk, where the offline list and the save buttons find them again.
     */
    public static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    Context context;
    ArrayList<String> arrayList;
    String check;
    private DatabaseHelper databaseHelper = null;

    public RecyclerAdapterImage(Context context, ArrayList<String> arrayList, String check) {
        this.context = context;
        this.arrayList = arrayList;
        this.check = check;
    }

    /**
     * GridViewFav also uses this holder, which is why its image field is package-visible.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String url = arrayList.get(position);
        ImageLoader.getInstance().displayImage(url, holder.image, OPTIONS);
        // "1".equals means a null check does not throw; any other value only shows the picture.
        if ("1".equals(check)) {
            saveOffline(url);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    void saveOffline(String url) {
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
            }
            Dao<UrlDetails, Integer> urlDao = databaseHelper.getUrlDao();
            // Binding runs again whenever a cell scrolls back into view, so this count keeps one
            // row per url: the first bind of a url counts 0 and inserts, and later binds count 1
            // and skip.
            if (urlDao.queryBuilder().where().eq("url", new SelectArg(url))
                    .and().eq("type", new SelectArg("1")).countOf() == 0) {
                urlDao.create(new UrlDetails(url, "", "1"));
            }
        } catch (Exception e) {
            // Database errors are only logged, so a failed save never stops the picture from
            // showing.
            Log.d("check5", "" + e);
        }
    }
}
