/*
 * Shows favourite designs in a two-column grid. onCreate applies the saved colour theme, loads an
 * adaptive AdMob banner when Adcheck reports the app unpaid, and starts AsyncCaller. On its worker
 * thread, getdata reads the DesignDetails rows marked fav through ORMLite. It keeps each URL whose
 * local file has content, and otherwise copies the image again with download and writes the new
 * path back to the row. The task then builds data1 from resource entries (type 0) followed by
 * those URLs (type 1), and hands it to the GridViewFav adapter on the UI thread. The database
 * helper is opened lazily by getHelper and released in onDestroy.
 */
package com.alvaza.drawingscenery.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.drawingscenery.Adapter.GridViewFav;
import com.alvaza.drawingscenery.BuildConfig;
import com.alvaza.drawingscenery.Check.Adcheck;
import com.alvaza.drawingscenery.Check.CheckArraylist;
import com.alvaza.drawingscenery.Model.FavModel;
import com.alvaza.drawingscenery.Model.ModelFileRead;
import com.alvaza.drawingscenery.R;
import com.alvaza.drawingscenery.data.DatabaseHelper;
import com.alvaza.drawingscenery.data.DesignDetails;
import com.alvaza.drawingscenery.other.RecyclerTouchListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.UnaryOperator;

public class gridViewFavActivity extends AppCompatActivity {


    /**
     * Created on first getHelper call and released and nulled in onDestroy; null means no helper
     * is held, so onDestroy skips the release.
     */
    private DatabaseHelper databaseHelper = null;
    GridViewFav gridViewAdopter;
    RecyclerView recyclerView;
    ProgressBar linlaHeaderProgress;
    /**
     * Replaced in onCreate by CheckArraylist.getFileReads(); each element becomes a type 0
     * FavModel keyed by its image resource entry name.
     */
    ArrayList<ModelFileRead> data = new ArrayList<>();
    /**
     * The adapter's list: all type 0 entries from data first, then one type 1 entry per URL in
     * datastring, in that order.
     */
    ArrayList<FavModel> data1 = new ArrayList<>();
    /**
     * Filled on the worker thread by getdata, in query order, and later passed to FavActivity as
     * "bitmapurl" when a cell is tapped.
     */
    ArrayList<String> datastring = new ArrayList<>();
    TextView empty;
    /**
     * Set in onCreate and returned by getInstance; being static, it holds the most recently
     * created instance.
     */
    static gridViewFavActivity instance;
    private List<DesignDetails> detailsesList;
    private Dao<DesignDetails, Integer> designDao;
    AdView mAdView;
    LinearLayout adContainer;


    public String appTheme;
    /**
     * Name of the shared-preferences file that holds the theme code under the key
     * "CheckDateFormat".
     */
    public String themePreferences = "CurrDateFormat";

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The theme code is a string; when nothing is stored it defaults to "12", which selects
        // Grey below, and a code outside "0" to "14" leaves the current theme unchanged.
        appTheme = getApplication().getSharedPreferences(themePreferences, Context.MODE_PRIVATE).getString("CheckDateFormat", "12");

        if (appTheme.equals("0")) {
            setTheme(R.style.Black);

        } else if (appTheme.equals("1")) {
            setTheme(R.style.Orange);


        } else if (appTheme.equals("2")) {
            setTheme(R.style.Golden);
        } else if (appTheme.equals("3")) {

            setTheme(R.style.LightGreen);

        } else if (appTheme.equals("4")) {
            setTheme(R.style.DarkGreen);
        } else if (appTheme.equals("5")) {
            setTheme(R.style.Red);
        } else if (appTheme.equals("6")) {
            setTheme(R.style.Blue);
        } else if (appTheme.equals("7")) {
            setTheme(R.style.Purple);
        } else if (appTheme.equals("8")) {
            setTheme(R.style.Brown);
        } else if (appTheme.equals("9")) {
            setTheme(R.style.LightBlue);
        } else if (appTheme.equals("10")) {
            setTheme(R.style.Magenta);
        } else if (appTheme.equals("11")) {
            setTheme(R.style.RedOrange);
        } else if (appTheme.equals("12")) {
            setTheme(R.style.Grey);
        } else if (appTheme.equals("13")) {
            setTheme(R.style.Silver);
        } else if (appTheme.equals("14")) {
            setTheme(R.style.LightRed);
        }


        instance = gridViewFavActivity.this;
        setContentView(R.layout.activity_grid_view_fav);

        // download reads ImageLoader's disc cache, so the loader is initialised here, before
        // AsyncCaller is started further down.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplication()));

        Bundle extras = new Bundle();
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        if (!Adcheck.isPaidadcheck()) {
            adContainer = findViewById(R.id.banner_container);
            mAdView = new AdView(this);
            AdSize adSize = getAdSize();
            // Set the adaptive ad size to the ad view.
            mAdView.setAdSize(adSize);
            mAdView.setAdUnitId(BuildConfig.fav_Activity_banner_ad_unit_id);
            // Emptying the container first means it holds only this one banner.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }

            adContainer.addView(mAdView);
            // Under non-personalised consent, the extras bundle carries "npa" = "1" to AdMob; any
            // other status sends a plain request.
            if (consentInformation.getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)) {
                extras.putString("npa", "1");
                Log.d("eucon", "Nop");
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)

                        .build();
                mAdView.loadAd(adRequest);

            } else {
                Log.d("eucon", "Pp");
                AdRequest adRequest = new AdRequest.Builder()

                        .build();
                mAdView.loadAd(adRequest);
            }
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(IdeasActivity.getThemeAccentColor(gridViewFavActivity.this));

        }
        recyclerView = findViewById(R.id.recyclerView);
        // Two columns; each FavModel in data1 fills one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        linlaHeaderProgress = findViewById(R.id.pbHeaderProgress);
        empty = findViewById(R.id.emptytext);
        data = CheckArraylist.getFileReads();
        Toolbar toolbar = findViewById(R.id.toolbar);


        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here because the toolbar was just installed; the up
        // arrow is handled by onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Log.d("check45", "yes");


        toolbar.setTitle(R.string.Favourite);


        // AsyncCaller runs getdata off the main thread, since it may download files, and builds
        // data1 once datastring is complete.
        AsyncCaller thread = new AsyncCaller();
        thread.execute();
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(gridViewFavActivity.this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                Intent intent = new Intent(gridViewFavActivity.this, FavActivity.class);
                // The tapped position is sent as a decimal string, e.g. position 3 becomes "3".
                intent.putExtra("key1", position + "");

                intent.putStringArrayListExtra("bitmapurl", datastring);
                startActivity(intent);


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Runs on AsyncCaller's worker thread and only appends to datastring. Any exception from the
     * query or loop is logged and ends the scan, so rows after that point are not added.
     */
    void getdata() {

        try {

            designDao = getHelper().getDesignDao();
            // Selects the rows whose fav column equals true.
            detailsesList = designDao.queryForEq("fav", true);
            if (detailsesList == null) {
                // The replacement list reports size 0, so the loop below runs zero times.
                useEmptyList();
            }

            for (int i = 0; i < detailsesList.size(); i++) {

                DesignDetails dd = detailsesList.get(i);
                String path = dd.imageaddress;
                String url = dd.imageurl;
                Log.d("kay3", url + "");
                Log.d("kay3url", path + "");
                // File.length() returns 0 both for a missing file and for an empty one, so both
                // cases take the download branch.
                File fileaddress = new File(path);
                long sizea = fileaddress.length();
                Log.d("kay3url", sizea + "");
                if (sizea > 0) {
                    Log.d("kay3", "notnull");
                    datastring.add(url);
                } else {
                    Log.d("kay3", "null");
                    String url1 = dd.imageurl;
                    Log.d("kay3", url1 + "");

                    // download always returns a fresh path, so a second length check is what tells
                    // whether the copy produced data.
                    String path1 = download(url1);
                    Log.d("kay3", path1 + "");
                    File fileaddress1 = new File(path1);
                    long sizea1 = fileaddress1.length();
                    Log.d("kay3url", sizea + "");

                    if (sizea1 > 0) {
                        datastring.add(url1);
                        Log.d("kye3", path1 + "");
                        try {
                            // Points every row with this "image url" at the new file, so the next
                            // visit finds it and skips the download. A failed update is ignored,
                            // and the URL stays in datastring.
                            UpdateBuilder<DesignDetails, Integer> updt = designDao.updateBuilder();
                            updt.where().eq("image url", url1);
                            updt.updateColumnValue("image address", path1);
                            updt.update();

                        } catch (Exception e) {

                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d("kay3ex", "yes" + e.getMessage());
        }

    }
    /**
     * Copies an image into a public folder named after the app and returns the target path. The
     * path is returned even if the copy failed, with no file behind it.
     */
    String download(String imageUrl) {


        OutputStream os = null;
        String name = getString(R.string.app_name);
        // The folder lies under the public external storage root and takes its name from the
        // app_name string.
        File direct = new File(Environment.getExternalStoragePublicDirectory("" + name).getAbsolutePath());

        File wallpaperDirectory = new File("" + direct);
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }
        // The name is the current time in milliseconds plus ".jpg", e.g. 1700000000000.jpg, so
        // each call targets a new file.
        File destFile = new File(Environment.getExternalStoragePublicDirectory("" + name).getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
        String path = destFile.getAbsolutePath();
        try {
            // A copy already in ImageLoader's disc cache is read locally; otherwise the image is
            // fetched again with BaseImageDownloader.
            File cachedImageFile = ImageLoader.getInstance().getDiscCache().get(imageUrl);
            InputStream is = (cachedImageFile != null && cachedImageFile.exists())
                    ? new FileInputStream(cachedImageFile)
                    : new BaseImageDownloader(getApplication()).getStream(imageUrl, null);

            if (is == null) {
                return path;
            }

            // The finally block closes both streams even when the copy throws, before the outer
            // catch deletes the target.
            try {
                os = new FileOutputStream(destFile);
                IoUtils.copyStream(is, os, null);
            } finally {
                IoUtils.closeSilently(os);
                IoUtils.closeSilently(is);
            }
        } catch (Exception e) {
            // A fetch or copy that fails part way leaves no partial file to be taken for the image.
            destFile.delete();
        }

        return path;

    }


    /**
     * Note the order: height comes before width. Each axis scales on its own; e.g. a 400x200
     * bitmap with newHeight 100 and newWidth 200 gives scale factors 0.5 and 0.5, producing
     * 200x100.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);
        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    /**
     * You'll need this in your class to release the helper when done.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A release happens only if getHelper ran, which pairs one release with the one getHelper
        // acquisition.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * Builds data1 off the UI thread and shows a progress bar while it runs. onPreExecute and
     * onPostExecute run on the UI thread, and doInBackground runs on a worker thread.
     */
    private class AsyncCaller extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("check45", "yes");
            //this method will be running on UI thread


            linlaHeaderProgress.setVisibility(View.VISIBLE);
        }


        @Override
        protected Void doInBackground(Void... params) {

            // getdata must finish first, because the second loop below reads the datastring it
            // fills.
            getdata();
            for (int i = 0; i < data.size(); i++) {
                ModelFileRead fileRead = data.get(i);
                int imageid = fileRead.getImgid();
                // Turns the resource id into its entry name, e.g. an id for R.drawable.tree yields
                // "tree".
                String id_name = getResources().getResourceEntryName(imageid);
                FavModel favModel = new FavModel(id_name, 0);
                data1.add(favModel);
            }
            for (int i = 0; i < datastring.size(); i++) {

                String k = datastring.get(i);
                FavModel favModel = new FavModel(k, 1);
                data1.add(favModel);

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.d("check45", "yes");


            // If there are no entries of either kind, the spinner is hidden and a message is shown
            // instead of an adapter.
            if (data1.size() == 0) {
                Log.d("check45", "yes");
                linlaHeaderProgress.setVisibility(View.GONE);
                empty.setText("" + getString(R.string.favempty));
            } else {

                linlaHeaderProgress.setVisibility(View.GONE);

                // The adapter is created only here, after data1 is complete, so it never sees a
                // list still being filled.
                gridViewAdopter = new GridViewFav(gridViewFavActivity.this, data1);
                recyclerView.setAdapter(gridViewAdopter);

            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        Log.d("check85", "yes");
        onBackPressed();
        return true;
    }


    /**
     * Returns the static field set in onCreate; it is null until an instance has been created.
     */
    public static gridViewFavActivity getInstance() {
        return instance;
    }

    /**
     * Computes the banner width in dp as screen pixels divided by density; e.g. 1080 px at density
     * 2.625 gives 411 dp. That width then goes to an anchored adaptive size for the current
     * orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Assigns an anonymous List with size() of 0 and no stored elements. getdata relies only on
     * size(), so its index loop stops at once; no method here keeps any element.
     */
    void useEmptyList() {
        detailsesList = new List<DesignDetails>() {
            @Override
            public int size() {
                return 0;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public boolean contains(@Nullable Object o) {
                return false;
            }

            @NonNull
            @Override
            public Iterator<DesignDetails> iterator() {
                return null;
            }

            @NonNull
            @Override
            public Object[] toArray() {
                return new Object[0];
            }

            @NonNull
            @Override
            public <T> T[] toArray(@NonNull T[] ts) {
                return null;
            }

            @Override
            public boolean add(DesignDetails designDetails) {
                return false;
            }

            @Override
            public boolean remove(@Nullable Object o) {
                return false;
            }

            @Override
            public boolean containsAll(@NonNull Collection<?> collection) {
                return false;
            }

            @Override
            public boolean addAll(@NonNull Collection<? extends DesignDetails> collection) {
                return false;
            }

            @Override
            public boolean addAll(int i, @NonNull Collection<? extends DesignDetails> collection) {
                return false;
            }

            @Override
            public boolean removeAll(@NonNull Collection<?> collection) {
                return false;
            }

            @Override
            public boolean retainAll(@NonNull Collection<?> collection) {
                return false;
            }

            @Override
            public void clear() {

            }

            @Override
            public DesignDetails get(int i) {
                return null;
            }

            @Override
            public DesignDetails set(int i, DesignDetails designDetails) {
                return null;
            }

            @Override
            public void add(int i, DesignDetails designDetails) {

            }

            @Override
            public DesignDetails remove(int i) {
                return null;
            }

            @Override
            public int indexOf(@Nullable Object o) {
                return 0;
            }

            @Override
            public int lastIndexOf(@Nullable Object o) {
                return 0;
            }

            @NonNull
            @Override
            public ListIterator<DesignDetails> listIterator() {
                return null;
            }

            @NonNull
            @Override
            public ListIterator<DesignDetails> listIterator(int i) {
                return null;
            }

            @NonNull
            @Override
            public List<DesignDetails> subList(int i, int i1) {
                return null;
            }

            @Override
            public void replaceAll(UnaryOperator<DesignDetails> unaryOperator) {

            }

            @Override
            public void sort(Comparator<? super DesignDetails> comparator) {

            }

            @Override
            public Spliterator<DesignDetails> spliterator() {
                return null;
            }
        };
    }

    /**
     * Obtains the ORMLite helper on first use and reuses it afterwards; onDestroy releases it.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);


        }
        return databaseHelper;
    }
}
