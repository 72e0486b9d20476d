/*
 * Shows a swipeable pager of favourite design images whose URLs and start page come in through the
 * launching intent, and lets the user share, save or unfavourite the page on screen. The colour
 * theme is read from shared preferences and applied before the layout is inflated. Each of the
 * three actions first checks its own interstitial ad, and runs either at once or after that ad
 * closes. All actions look up records by the "image url" column through one lazily opened ORMLite
 * helper, which is released in onDestroy. Saving writes the image file through download(), which
 * copies it from the image loader's disk cache or fetches it from the network.
 */
package com.alvaza.drawingscenery.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.alvaza.drawingscenery.Adapter.AdopterFavViewPager;
import com.alvaza.drawingscenery.BuildConfig;
import com.alvaza.drawingscenery.Check.Adcheck;
import com.alvaza.drawingscenery.Check.CheckArraylist;
import com.alvaza.drawingscenery.Model.ModelFileRead;
import com.alvaza.drawingscenery.R;
import com.alvaza.drawingscenery.data.DatabaseHelper;
import com.alvaza.drawingscenery.data.DesignDetails;
import com.alvaza.drawingscenery.other.ImageViewTouchViewPager;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import static android.content.ContentValues.TAG;

/**
 * Every handler finds its record by taking the pager's current position as an index into
 * urlonline, so the pager and that list must stay the same length and order.
 */
public class FavActivity extends AppCompatActivity {


    public Button backButton;
    AdopterFavViewPager adopterFavViewPager;
    ImageViewTouchViewPager mViewPager;
    Button share;
    Button save;
    Bitmap myLogo;
    Button star;
    /**
     * Filled in onCreate and appended to the shared text so recipients get a store link for this
     * app.
     */
    String pckgename;
    /**
     * This layout, found by R.id.star, is the tap target for removing a favourite, while the
     * button star is found by R.id.star1.
     */
    RelativeLayout star1;

    /**
     * These three ads are loaded once in onCreate and never requested again, so after one has been
     * shown, later clicks on its button run the action directly.
     */
    InterstitialAd shareInterstitialAd, saveInterstitialAd, removeInterstitialAd;

    /**
     * Stays null until getHelper() first runs and is set back to null in onDestroy, so the helper
     * is acquired and released at most once per activity.
     */
    private DatabaseHelper databaseHelper = null;
    ArrayList<ModelFileRead> modelFileReads = new ArrayList<>();
    CheckArraylist checkArraylist = new CheckArraylist();
    /**
     * Replaced in onCreate by the intent's "bitmapurl" list, which also backs the pager adapter,
     * so index i here is pager page i.
     */
    ArrayList<String> urlonline = new ArrayList<>();
    /**
     * This names the preference file that holds the theme code under the key "CheckDateFormat".
     */
    public String themePreferences = "CurrDateFormat";
    /**
     * Shared by the share and save paths and holds the result of their latest query by URL. It is
     * overwritten on each use rather than cached.
     */
    private List<DesignDetails> detailsesList;
    public String appTheme;

    /**
     * Fetched again from the helper before each use, so it holds whatever DAO the latest handler
     * obtained.
     */
    private Dao<DesignDetails, Integer> designDao;

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences pref = getApplication().getSharedPreferences(themePreferences, MODE_PRIVATE);
        // With no saved value the default "12" selects Grey. A code outside "0" to "14" matches no
        // branch and leaves the theme from the manifest in place.
        appTheme = pref.getString("CheckDateFormat", "12");

        if (appTheme.equals("0")) {                           //Black Color
            setTheme(R.style.Black);

        } else if (appTheme.equals("1")) {                    //Orange Color
            setTheme(R.style.Orange);

        } else if (appTheme.equals("2")) {                   //Golden Color
            setTheme(R.style.Golden);

        } else if (appTheme.equals("3")) {                   //LightGreen Color
            setTheme(R.style.LightGreen);

        } else if (appTheme.equals("4")) {                  //DarkGreen Color
            setTheme(R.style.DarkGreen);

        } else if (appTheme.equals("5")) {                 //Red Color
            setTheme(R.style.Red);

        } else if (appTheme.equals("6")) {                 //Blue Color
            setTheme(R.style.Blue);

        } else if (appTheme.equals("7")) {               //Purple Color
            setTheme(R.style.Purple);

        } else if (appTheme.equals("8")) {               //Brown Color
            setTheme(R.style.Brown);

        } else if (appTheme.equals("9")) {               //LightBlue Color
            setTheme(R.style.LightBlue);

        } else if (appTheme.equals("10")) {               //Magenta Color
            setTheme(R.style.Magenta);

        } else if (appTheme.equals("11")) {               //RedOrange Color
            setTheme(R.style.RedOrange);

        } else if (appTheme.equals("12")) {               //Grey Color
            setTheme(R.style.Grey);

        } else if (appTheme.equals("13")) {               //Silver Color
            setTheme(R.style.Silver);

        } else if (appTheme.equals("14")) {               //LightRed Color
            setTheme(R.style.LightRed);

        }



        // This runs after setTheme so the inflated views take the chosen theme's attributes.
        setContentView(R.layout.activity_fav);

        // Each button has its own interstitial. When that ad is loaded, the click only shows the
        // ad, and the real action runs in that ad's onAdClosed listener further down. When it is
        // not loaded, the click runs the action directly. shareInterstitialAd guards Share,
        // saveInterstitialAd guards the save button, and removeInterstitialAd guards removing a
        // favourite.
        shareInterstitialAd = new InterstitialAd(this);
        shareInterstitialAd.setAdUnitId(BuildConfig.fav_interstitial);


        saveInterstitialAd = new InterstitialAd(this);
        saveInterstitialAd.setAdUnitId(BuildConfig.more_interstitial);

        removeInterstitialAd = new InterstitialAd(this);
        removeInterstitialAd.setAdUnitId(BuildConfig.share_interstitial);

        // This single bundle is shared by all three requests in the non-personalised branch, and
        // it only gets the "npa" key there.
        Bundle extras1 = new Bundle();


        ConsentInformation consentInformation = ConsentInformation.getInstance(this);

        // When this check returns true, no request is made, so isLoaded() stays false and every
        // click runs its action at once.
        if (!Adcheck.isPaidadcheck()) {

            // Only an exact NON_PERSONALIZED status adds the "npa" flag. Every other status,
            // unknown included, gets plain requests.
            if (consentInformation.getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)) {
                extras1.putString("npa", "1");

                Log.d("eucon", "Nop");
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras1)
                        .build();
                shareInterstitialAd.loadAd(adRequest);


                AdRequest adRequest2 = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras1)
                        .build();
                saveInterstitialAd.loadAd(adRequest2);


                AdRequest adRequest1 = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras1)
                        .build();
                removeInterstitialAd.loadAd(adRequest1);


            } else {
                Log.d("eucon", "Pp");
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                shareInterstitialAd.loadAd(adRequest);
                AdRequest adRequest2 = new AdRequest.Builder()
                        .build();
                saveInterstitialAd.loadAd(adRequest2);


                AdRequest adRequest1 = new AdRequest.Builder()
                        .build();
                removeInterstitialAd.loadAd(adRequest1);

            }


        }


        Toolbar myChildToolbar =
                findViewById(R.id.toolbar);
        setSupportActionBar(myChildToolbar);
        // setSupportActionBar above makes getSupportActionBar() return this toolbar's action bar,
        // which these calls depend on.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor only takes effect while the window draws the system bar
            // backgrounds, so this flag is set first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(IdeasActivity.getThemeAccentColor(this));
        }
        myChildToolbar.setTitle("Favourite");
        pckgename = getApplication().getPackageName();

        mViewPager = findViewById(R.id.pager);
        share = findViewById(R.id.share);
        save = findViewById(R.id.dwonload);
        star = findViewById(R.id.star1);
        star1 = findViewById(R.id.star);

        Intent i = getIntent();
        // The caller must pass the start page as a numeric string under "key1" and the URL list
        // under "bitmapurl". If either is absent, the parseInt or size() below throws and the
        // activity fails to open. For example, "3" opens the fourth page.
        String name = i.getStringExtra("key1");
         urlonline = i.getStringArrayListExtra("bitmapurl");
        Log.d("key5", urlonline.size() + "");
        int item = Integer.parseInt(name);


        // The adapter gets the same list object that the handlers index, which keeps page
        // positions and URLs in step.
        adopterFavViewPager = new AdopterFavViewPager(this, urlonline);
        mViewPager.setAdapter(adopterFavViewPager);
        mViewPager.setCurrentItem(item);

        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // When the ad is shown, the confirm dialog is not shown here and comes from
                // removeInterstitialAd's onAdClosed instead.
                if (removeInterstitialAd.isLoaded()) {
                    removeInterstitialAd.show();


                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(FavActivity.this);
                    builder.setMessage("Are you sure, You Removed Design to Fauourite List?");
                    builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // The page is read when "yes" is pressed, not when the star was
                            // tapped, so a swipe while the dialog is open cannot change it.
                            String url = urlonline.get(mViewPager.getCurrentItem());

                            try {
                                designDao = getHelper().getDesignDao();
                                UpdateBuilder updateBuilder = designDao.updateBuilder();
                                // Every row with this URL gets fav set to false. The rows and
                                // their saved image path stay, so a later save or share still
                                // finds the file. Database errors are dropped and the screen still
                                // closes.
                                updateBuilder.where().eq("image url", url);
                                updateBuilder.updateColumnValue("fav", false);
                                updateBuilder.update();

                            } catch (Exception e) {


                            }
                            // A new list screen is started and the earlier one is finished through
                            // its static instance, and any exception from that is ignored.
                            // Finishing this screen afterwards means back does not come back to
                            // the removed design.
                            Intent intent = new Intent(FavActivity.this, gridViewFavActivity.class);
                            startActivity(intent);
                            try {
                                gridViewFavActivity.getInstance().finish();
                            } catch (Exception e) {
                            }
                            finish();



                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    AlertDialog alert = builder.create();

                    alert.show();


                    Log.d("kay1", mViewPager.getCurrentItem() + "");


                }




            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // As with remove, a loaded ad only shows itself here, and the share runs in the
                // ad's onAdClosed.
                if (shareInterstitialAd.isLoaded()) {
                    shareInterstitialAd.show();


                } else {
                    Bitmap bm = null;


                    try {
                        designDao = getHelper().getDesignDao();
                        // If no row exists for the URL, get(0) throws and bm stays null, and then
                        // nothing is shared.
                        detailsesList = designDao.queryForEq("image url", urlonline.get(mViewPager.getCurrentItem()));
                        bm = BitmapFactory.decodeFile(detailsesList.get(0).imageaddress);


                    } catch (Exception e) {


                    }
                    // With no saved picture to send, no empty image entry is made or shared.
                    if (bm == null) {
                        return;
                    }

                    // The picture is re-encoded as a JPEG at quality 100 into a new MediaStore
                    // image entry. Its content Uri goes out as EXTRA_STREAM, so the receiving app
                    // needs no file path.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "title");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try {
                        OutputStream outstream;
                        outstream = getContentResolver().openOutputStream(uri);
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                        outstream.close();
                    } catch (Exception e) {
                        System.err.println(e.toString());
                    }

                    // The text extra is sent alongside the image, so apps that take both get the
                    // store link too.
                    share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + pckgename);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, "Share Image"));

                }


            }
        });

        // Save reuses the file already recorded for this URL. If there is no record, it downloads
        // the image, tells the media scanner about it and stores a new row with fav=false.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (saveInterstitialAd.isLoaded()) {
                    saveInterstitialAd.show();


                } else {

                    // The URL is taken when the button is tapped. If the user swipes later, the
                    // save still applies to this page.
                    String url = urlonline.get(mViewPager.getCurrentItem());
                    try {
                        designDao = getHelper().getDesignDao();
                        detailsesList = designDao.queryForEq("image url", url);


                    } catch (Exception e) {


                    }

                    String bitmapurl;
                    // A row for this URL, favourite or not, is reused for its file path. Otherwise
                    // the image is saved for the first time.
                    if (detailsesList.size() > 0) {
                        bitmapurl = detailsesList.get(0).imageaddress;

                    } else {
                        // The returned path may point at no file, for instance while permission is
                        // pending. The decode check below catches that case.
                        bitmapurl = download(url);

                        // On KitKat and later only the new file is scanned so it shows up in
                        // galleries. Older versions get a mount broadcast for the whole external
                        // storage instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            Intent intent =
                                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            File file = new File(bitmapurl);
                            Uri contentUri = Uri.fromFile(file);
                            intent.setData(contentUri);
                            sendBroadcast(intent);
                        } else {
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                        }

                        // The new row records the file but leaves fav false, so saving does not
                        // add the design to the favourites list.
                        DesignDetails designDetails = new DesignDetails();
                        designDetails.imageurl = url;
                        designDetails.fav = false;
                        designDetails.imageaddress = bitmapurl;
                        try {
                            DatabaseHelper helper = getHelper();
                            Dao<DesignDetails, Integer> dao = helper.getDesignDao();
                            dao.create(designDetails);
                        } catch (Exception e) {


                        }


                    }

                    try {
                        // A null decode means the recorded file is gone or is not a readable
                        // image. For example, if the user deleted it from the gallery, the image
                        // is downloaded again under a new time-stamped name and the row's "image
                        // address" is moved to that name.
                        Bitmap bitmap = BitmapFactory.decodeFile(bitmapurl);
                        if (bitmap == null) {
                            bitmapurl = download(url);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                Intent intent =
                                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                File file = new File(bitmapurl);
                                Uri contentUri = Uri.fromFile(file);
                                intent.setData(contentUri);
                                sendBroadcast(intent);
                            } else {
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                                        Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                            }

                            UpdateBuilder updateBuilder = designDao.updateBuilder();
                            updateBuilder.where().eq("image url", url);
                            updateBuilder.updateColumnValue("image address", bitmapurl);
                            updateBuilder.update();
                            // Both branches show the path the image now sits at, so the user
                            // learns where it was saved.
                            Toast.makeText(FavActivity.this, bitmapurl+"", Toast.LENGTH_LONG).show();

                        } else {
                            Toast.makeText(FavActivity.this, bitmapurl+"", Toast.LENGTH_LONG).show();

                        }

                    } catch (Exception e) {
                    }


                }


            }
        });


        // These listeners are attached at the end of onCreate, and since clicks are only
        // dispatched after onCreate returns, no ad can be shown before its listener is set.
        shareInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {


                // This repeats the direct share path, reading the page current when the ad closes,
                // and quits with nothing shared if no saved file decodes.
                Bitmap bm = null;

                try {
                    designDao = getHelper().getDesignDao();
                    detailsesList = designDao.queryForEq("image url", urlonline.get(mViewPager.getCurrentItem()));
                    bm = BitmapFactory.decodeFile(detailsesList.get(0).imageaddress);


                } catch (Exception e) {


                }
                if (bm == null) {
                    return;
                }

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "title");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try {
                    OutputStream outstream;
                    outstream = getContentResolver().openOutputStream(uri);
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                    outstream.close();
                } catch (Exception e) {
                    System.err.println(e.toString());
                }

                share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + pckgename);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share Image"));

            }
        });


        // After the ad closes, the same confirm dialog as the direct path is shown, so removal
        // still needs the user's "yes".
        removeInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {


                AlertDialog.Builder builder = new AlertDialog.Builder(FavActivity.this);
                builder.setMessage("Are you sure, You Removed Design to Fauourite List?");
                builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        String url = urlonline.get(mViewPager.getCurrentItem());

                        try {
                            designDao = getHelper().getDesignDao();
                            UpdateBuilder updateBuilder = designDao.updateBuilder();
                            updateBuilder.where().eq("image url", url);
                            updateBuilder.updateColumnValue("fav", false);
                            updateBuilder.update();

                        } catch (Exception e) {


                        }
                        Intent intent = new Intent(FavActivity.this, gridViewFavActivity.class);
                        startActivity(intent);
                        try {
                            gridViewFavActivity.getInstance().finish();
                        } catch (Exception e) {
                        }
                        finish();



                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                AlertDialog alert = builder.create();

                alert.show();


                Log.d("kay1", mViewPager.getCurrentItem() + "");



            }
        });

        // This mirrors the direct save path step for step, but uses the page that is current when
        // the ad closes.
        saveInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {


                String url = urlonline.get(mViewPager.getCurrentItem());
                try {
                    designDao = getHelper().getDesignDao();
                    detailsesList = designDao.queryForEq("image url", url);


                } catch (Exception e) {


                }

                String bitmapurl;
                // A failed query leaves detailsesList at its previous value, so the row test here
                // uses whatever was last loaded.
                if (detailsesList.size() > 0) {
                    bitmapurl = detailsesList.get(0).imageaddress;

                } else {
                    bitmapurl = download(url);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        Intent intent =
                                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        File file = new File(bitmapurl);
                        Uri contentUri = Uri.fromFile(file);
                        intent.setData(contentUri);
                        sendBroadcast(intent);
                    } else {
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                                Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                    }

                    DesignDetails designDetails = new DesignDetails();
                    designDetails.imageurl = url;
                    designDetails.fav = false;
                    designDetails.imageaddress = bitmapurl;
                    try {
                        DatabaseHelper helper = getHelper();
                        Dao<DesignDetails, Integer> dao = helper.getDesignDao();
                        dao.create(designDetails);
                    } catch (Exception e) {


                    }


                }

                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(bitmapurl);
                    // As in the direct path, an unreadable file triggers a fresh download, and the
                    // row for this URL is pointed at the new path.
                    if (bitmap == null) {
                        bitmapurl = download(url);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            Intent intent =
                                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            File file = new File(bitmapurl);
                            Uri contentUri = Uri.fromFile(file);
                            intent.setData(contentUri);
                            sendBroadcast(intent);
                        } else {
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                        }

                        UpdateBuilder updateBuilder = designDao.updateBuilder();
                        updateBuilder.where().eq("image url", url);
                        updateBuilder.updateColumnValue("image address", bitmapurl);
                        updateBuilder.update();
                        Toast.makeText(FavActivity.this, bitmapurl+"", Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(FavActivity.this, bitmapurl+"", Toast.LENGTH_LONG).show();

                    }

                } catch (Exception e) {
                }



            }
        });


    }

    /**
     * Returns true at once on versions before M or when write access is already held. Otherwise it
     * asks for it with request code 1 and returns false without waiting. The answer arrives later
     * in onRequestPermissionsResult, so the current save writes nothing.
     */
    public boolean isStoragePermissionGranted() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {
                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    /**
     * This copies the image for url into a public directory named after the app, as "<current
     * millis>.jpg". Using the millisecond clock keeps names from repeating between calls. The path
     * is returned even when nothing was written: when permission is missing, no stream is
     * available or the copy fails, which leaves no partial file. Callers find out by whether the
     * file decodes.
     */
    String download(final String url) {

        File destinationFile;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        // The folder is named by the app_name string resource under the public external storage
        // root. mkdirs is called only when the folder is absent, and its result is not checked.
        final String mainDirectoryName = getString(R.string.app_name);
        File mainDirectory = new File(Environment.getExternalStoragePublicDirectory("" + mainDirectoryName).getAbsolutePath());
        File destinationDirectory = new File(mainDirectory + "");
        if (!destinationDirectory.exists()) {
            destinationDirectory.mkdirs();
        }
        // The file name is the clock in milliseconds plus ".jpg". For example, a clock value of
        // 1000 gives a path ending in the app folder with "/1000.jpg".
        destinationFile = new File(Environment.getExternalStoragePublicDirectory("" + mainDirectoryName).getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
        String addres = destinationFile.getAbsolutePath();

        try {
            // The path is fixed before the permission check, so a caller gets the same name
            // whether or not anything was written.
            if (isStoragePermissionGranted() == false) {
                return addres;
            }

            // If the image loader already has this URL in its disk cache, the file is copied from
            // there and no network request is made.
            File fileCache = ImageLoader.getInstance().getDiscCache().get(url);
            if (fileCache != null && fileCache.exists()) {
                inputStream = new FileInputStream(fileCache);
            } else {
                // The main thread may not use the network, so the image is fetched into memory on
                // a worker thread while this call waits.
                FutureTask<InputStream> fetch = new FutureTask<>(new Callable<InputStream>() {
                    @Override
                    public InputStream call() throws Exception {
                        // The whole response is buffered into memory and its stream is closed in
                        // finally. The stream handed back therefore no longer depends on the
                        // connection.
                        InputStream stream = new BaseImageDownloader(getApplication()).getStream(url, null);
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        try {
                            IoUtils.copyStream(stream, bytes, null);
                        } finally {
                            IoUtils.closeSilently(stream);
                        }
                        return new ByteArrayInputStream(bytes.toByteArray());
                    }
                });
                AsyncTask.THREAD_POOL_EXECUTOR.execute(fetch);
                // get() blocks until the worker finishes. An exception thrown inside call() comes
                // out here wrapped in an ExecutionException and is handled by the catch below.
                inputStream = fetch.get();
            }
            if (inputStream == null) {
                return addres;
            }
            outputStream = new FileOutputStream(destinationFile);
            // The copy goes straight from the cache file or buffer into the destination, with no
            // decoding, so the bytes are saved exactly as fetched.
            IoUtils.copyStream(inputStream, outputStream, null);

        } catch (Exception e) {
            // A fetch or copy that fails part way leaves no partial file to be taken for the image.
            destinationFile.delete();
        } finally {
            // Either stream can still be null if the method left early or failed. The resulting
            // exception from close is swallowed, as are real close errors.
            try {
                outputStream.close();
            } catch (Exception e) {
            }
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }

        return addres;
    }

    /**
     * Only logs a grant and never retries the save, so the user must tap save again after allowing
     * access. When the request is cancelled, grantResults is empty and the index exception is
     * caught.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { //Permission granted
                Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            }
        } catch (Exception e) {


        }
    }


    /**
     * The helper is created on first use and reused by every later call, which matches the single
     * release in onDestroy.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper =
                    OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The release is skipped when no handler ever needed the database, so it is called only
        // for a helper that was actually acquired.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {

        Log.d("check85", "yes");

        // The toolbar's up arrow behaves like back and returns to whatever screen opened this one.
        onBackPressed();
        return true;
    }
}
