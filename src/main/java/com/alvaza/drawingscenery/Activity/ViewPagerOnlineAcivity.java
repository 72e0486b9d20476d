/*
 * Shows a pager of picture urls passed in the intent and lets the user star the page on screen.
 * onCreate builds the pager from the "data" list, opens it at the index given as text in "key1",
 * and wires the star to addFavourite. addFavourite writes through an ORMLite helper that is
 * fetched lazily and released in onDestroy. One list backs both the adapter and the star's lookup,
 * so a page index is also a list index.
 */
package com.alvaza.drawingscenery.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alvaza.drawingscenery.Adapter.AdopterFavViewPager;
import com.alvaza.drawingscenery.R;
import com.alvaza.drawingscenery.data.DatabaseHelper;
import com.alvaza.drawingscenery.data.DesignDetails;
import com.alvaza.drawingscenery.other.ImageViewTouchViewPager;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.util.ArrayList;

/**
 * Pages through the "data" urls from the index in "key1"; the star adds the shown picture to the
 * favourites.
 */
public class ViewPagerOnlineAcivity extends AppCompatActivity {

    ImageViewTouchViewPager mViewPager;
    ArrayList<String> urlonline;
    private DatabaseHelper databaseHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Main2Activity.setAppTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager_online);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Main2Activity.setStatusBar(this);

        Intent intent = getIntent();
        getSupportActionBar().setTitle(intent.getStringExtra("title"));
        urlonline = intent.getStringArrayListExtra("data");
        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(new AdopterFavViewPager(this, urlonline));
        // "key1" arrives as text: "1" opens the second url, and a value that is not a number makes
        // parseInt throw.
        mViewPager.setCurrentItem(Integer.parseInt(intent.getStringExtra("key1")));

        findViewById(R.id.star).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addFavourite(urlonline.get(mViewPager.getCurrentItem()));
            }
        });
    }

    /**
     * Sets fav on the url's row, or creates the row when there is none. Its "image address" starts
     * empty: the favourites grid downloads the file and records where.
     */
    void addFavourite(String url) {
        try {
            Dao<DesignDetails, Integer> designDao = getHelper().getDesignDao();
            // The update matches rows by url, bound through SelectArg so the url goes in as an
            // argument and is not spliced into the SQL. For a url already stored, update() returns
            // 1 and only fav changes. For a new url it returns 0 and a row is created, so starring
            // the same picture twice still leaves one row.
            UpdateBuilder<DesignDetails, Integer> updateBuilder = designDao.updateBuilder();
            updateBuilder.where().eq("image url", new SelectArg(url));
            updateBuilder.updateColumnValue("fav", true);
            if (updateBuilder.update() == 0) {
                designDao.create(new DesignDetails(url, "", true));
            }
            Toast.makeText(this, "Added to Favourite", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any failure is only logged, and no toast is shown.
            Log.d("check5", "" + e);
        }
    }

    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each OpenHelperManager.getHelper must be paired with one releaseHelper; the null check
        // keeps it to one of each per activity.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
