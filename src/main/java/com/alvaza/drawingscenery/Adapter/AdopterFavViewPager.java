/*
 * Pages through a list of picture urls. Each page is a new ImageView that ImageLoader fills using
 * the shared caching options; it is added to the pager when the page is built and removed when the
 * page is dropped.
 */
package com.alvaza.drawingscenery.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * One page a picture url, each shown whole in an ImageView.
 */
public class AdopterFavViewPager extends PagerAdapter {

    Context context;
    ArrayList<String> arrayList;

    public AdopterFavViewPager(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        ImageLoader.getInstance().displayImage(arrayList.get(position), imageView, RecyclerAdapterImage.OPTIONS);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This pairs with addView in instantiateItem; without it, dropped pages would stay in the
        // container.
        container.removeView((View) object);
    }
}
