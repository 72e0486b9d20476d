/*
 * Binds favourites into the same item_image cell and ViewHolder that RecyclerAdapterImage uses.
 * Each FavModel's type decides how its name is used: as a drawable looked up by name in this
 * package, or as an image url handed to ImageLoader with the shared caching options.
 */
package com.alvaza.drawingscenery.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.drawingscenery.Model.FavModel;
import com.alvaza.drawingscenery.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The favourites grid: a type 0 entry is a drawable named by its resource entry name, a type 1
 * entry an image url.
 */
public class GridViewFav extends RecyclerView.Adapter<RecyclerAdapterImage.ViewHolder> {

    Context context;
    ArrayList<FavModel> arrayList;

    public GridViewFav(Context context, ArrayList<FavModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerAdapterImage.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerAdapterImage.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerAdapterImage.ViewHolder holder, int position) {
        FavModel favModel = arrayList.get(position);
        // Only 0 is treated as a drawable; any other type, not just 1, takes the url branch.
        if (favModel.getType() == 0) {
            // getIdentifier resolves the name at bind time, so a name "tree" finds
            // R.drawable.tree; it returns 0 when no drawable has that name.
            holder.image.setImageResource(context.getResources().getIdentifier(favModel.getName(), "drawable", context.getPackageName()));
        } else {
            ImageLoader.getInstance().displayImage(favModel.getName(), holder.image, RecyclerAdapterImage.OPTIONS);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
