/*
 * Lists videos as rows of a thumbnail and a title. Each bind reads the item's snippet, sets the
 * title text, and hands the medium thumbnail's url to ImageLoader with the shared caching options.
 */
package com.alvaza.drawingscenery.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.drawingscenery.Model.ModelYoutubeItem;
import com.alvaza.drawingscenery.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Rows of a video's medium thumbnail and its title.
 */
public class RecyclerAdapterYoutube extends RecyclerView.Adapter<RecyclerAdapterYoutube.ViewHolder> {

    Context context;
    ArrayList<ModelYoutubeItem> youtubeItems;

    public RecyclerAdapterYoutube(Context context, ArrayList<ModelYoutubeItem> youtubeItems) {
        this.context = context;
        this.youtubeItems = youtubeItems;
    }

    /**
     * The views are found once, when the row is inflated, and reused as rows recycle.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            title = itemView.findViewById(R.id.title);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_youtube, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ModelYoutubeItem item = youtubeItems.get(position);
        // Each link from item to snippet to title must be non-null, or binding throws.
        holder.title.setText(item.getSnippet().getVideoTitle());
        // Only the medium thumbnail is used, and only its url is read; ModelThumdUrls' width and
        // height play no part, so the cell's layout decides the size.
        ImageLoader.getInstance().displayImage(item.getSnippet().getThumbnails().getMediumThumb().getUrl(), holder.thumbnail, RecyclerAdapterImage.OPTIONS);
    }

    @Override
    public int getItemCount() {
        return youtubeItems.size();
    }
}
