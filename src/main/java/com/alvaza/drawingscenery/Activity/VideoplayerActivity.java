/*
 * Hosts a single video screen. onCreate first applies the theme stored under "CheckDateFormat",
 * then sets up the toolbar and status bar colour. Unless Adcheck.isPaidadcheck reports a paid
 * build, it adds an adaptive banner sized by getAdSize and loads a personalized or
 * non-personalized request depending on the stored consent status. Finally it passes the
 * "urlParameter" and "title" extras from the launching Intent to FourFragment, placed in the
 * layout's placeholder.
 */
package com.alvaza.drawingscenery.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.alvaza.drawingscenery.BuildConfig;
import com.alvaza.drawingscenery.Check.Adcheck;
import com.alvaza.drawingscenery.Fragment.FourFragment;
import com.alvaza.drawingscenery.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class VideoplayerActivity extends AppCompatActivity  {
    public String themePreferences = "CurrDateFormat";
    public String appTheme;
    /**
     * Filled only in the unpaid branch, so both stay null in a paid build.
     */
    LinearLayout adContainer;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate and setContentView, so every view inflated later
        // uses the chosen style. The default "12" gives Grey, and an unmatched code leaves the
        // existing theme.
        SharedPreferences MyPrefs = getApplication().getSharedPreferences(themePreferences, Context.MODE_PRIVATE);
        appTheme = MyPrefs.getString("CheckDateFormat", "12");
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

        } else if (appTheme.equals("8")) { setTheme(R.style.Brown);

        } else if (appTheme.equals("9")) { setTheme(R.style.LightBlue);

        } else if (appTheme.equals("10")) { setTheme(R.style.Magenta);

        } else if (appTheme.equals("11")) { setTheme(R.style.RedOrange);

        } else if (appTheme.equals("12")) { setTheme(R.style.Grey);

        } else if (appTheme.equals("13")) { setTheme(R.style.Silver);

        } else if (appTheme.equals("14")) { setTheme(R.style.LightRed);

        }
        super.onCreate(savedInstanceState);
        // The ideas layout is reused; it must contain toolbar, banner_container and
        // your_placeholder for the lookups below.
        setContentView(R.layout.activity_ideas);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Uses this class's own getThemeAccentColor, so the status bar takes the theme's
            // colorPrimaryDark.
            window.setStatusBarColor(getThemeAccentColor(this));
        }



        // Left empty unless consent is non-personalized; only that branch attaches it to the
        // request.
        Bundle extras = new Bundle();

        // Get a ConsentInformation instance
        ConsentInformation cinfo = ConsentInformation.getInstance(this);

        boolean PAID_APP= Adcheck.isPaidadcheck();

        if (!PAID_APP) {


            // The AdView is created in code and sized before it is added, since an ad size must be
            // set before loading.
            adContainer = findViewById(R.id.banner_container);
            mAdView = new AdView(this);
            AdSize adSize = getAdSize();
            mAdView.setAdSize(adSize);
            mAdView.setAdUnitId(BuildConfig.video_Activity_banner_ad_unit_id);
            // Clears anything already in the container so it holds exactly one banner.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            adContainer.addView(mAdView);

            // Check the consent - load ads
            if (cinfo.getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)) {
                // Request a non-personalized ad
                extras.putString("npa", "1");
                Log.d("eucon", "Nop");
                AdRequest adRequest2 = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                mAdView.loadAd(adRequest2);

            } else {
                // Request a personalized ads load:
                Log.d("eucon", "Pp");
                AdRequest adRequest2 = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest2);
            }
        }

        // Either extra may be absent and come back null; both are passed on unchanged to the
        // toolbar and the fragment.
        Intent intent = getIntent();
        String url = intent.getStringExtra("urlParameter");
        String videoTitle = intent.getStringExtra("title");
        // The action bar title is disabled above, so the video title goes on the toolbar view
        // directly.
        toolbar.setTitle(videoTitle);

        Log.d("check4512", "yes" + url);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in the placeholder, so the screen shows one
        // FourFragment at a time.
        fragmentTransaction.replace(R.id.your_placeholder, FourFragment.newInstance(url,videoTitle));
        fragmentTransaction.commit();

    }

    @Override
    public boolean onSupportNavigateUp() {
        Log.d("check85", "yes");
        onBackPressed();
        return true;
    }

    /**
     * Resolves colorPrimaryDark in the given context's current theme, following references, and
     * returns the raw data. Called after setTheme, this is the colour of the chosen style.
     */
    public static int getThemeAccentColor (final Context context) {
        final TypedValue value = new TypedValue ();
        context.getTheme ().resolveAttribute (R.attr.colorPrimaryDark, value, true);
        return value.data;
    }

    /**
     * Builds an anchored adaptive banner as wide as the screen in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixel width divided by density gives the width in dp, truncated. For example, 1080 px at
        // density 2.625 gives 411.43, so 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
