/*
 * Lists categories as rows of a name and an optional icon, with icons fetched by ImageLoader using
 * the shared caching options.
 */
package com.alvaza.drawingscenery.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.drawingscenery.Model.ModelList;
import com.alvaza.drawingscenery.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Rows of a category's icon and name; an entry with no icon address shows its name alone.
 */
public class RecyclerAdapterImagecat extends RecyclerView.Adapter<RecyclerAdapterImagecat.ViewHolder> {

    Context context;
    ArrayList<ModelList> arrayList;
    String check;

    public RecyclerAdapterImagecat(Context context, ArrayList<ModelList> arrayList, String check) {
        this.context = context;
        this.arrayList = arrayList;
        this.check = check;
    }

    /**
     * The icon and name views are found once per row, so binding does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ModelList modelList = arrayList.get(position);
        // The name is set on every bind because rows are recycled.
        holder.name.setText(modelList.getName());
        // getImage must not be null, since isEmpty is called on it. An empty address hides the
        // icon with GONE, so the name has the row to itself.
        if (modelList.getImage().isEmpty()) {
            holder.icon.setVisibility(View.GONE);
        } else {
            // Otherwise the icon loads from its address through the shared ImageLoader, cached in
            // memory and on disk.
            ImageLoader.getInstance().displayImage(modelList.getImage(), holder.icon, RecyclerAdapterImage.OPTIONS);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
