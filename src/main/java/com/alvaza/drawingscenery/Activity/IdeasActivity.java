/*
 * Hosts a ThreeFragment under a fixed title, styled with the same stored theme index that
 * GridViewAcivity reads. Unless Adcheck.isPaidadcheck() returns true, it also shows an adaptive
 * banner sized to the screen width. The banner request carries a non-personalized flag when the
 * consent SDK reports that status. The static colour helper here is shared with GridViewAcivity to
 * tint the status bar on API 21 and later.
 */
package com.alvaza.drawingscenery.Activity;

import android.content.Context;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alvaza.drawingscenery.BuildConfig;
import com.alvaza.drawingscenery.Check.Adcheck;
import com.alvaza.drawingscenery.Fragment.ThreeFragment;
import com.alvaza.drawingscenery.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class IdeasActivity extends AppCompatActivity {
    public String themePreferences = "CurrDateFormat";
    public String   appTheme;

    AdView mAdView;
    LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

            // The theme is chosen from the stored index, defaulting to "12" (Grey). An unknown
            // value keeps the default theme. This must happen before super.onCreate so the
            // inflated views use it.
            appTheme = getApplication().getSharedPreferences(themePreferences, getApplicationContext().MODE_PRIVATE).getString("CheckDateFormat", "12");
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

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ideas);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar installed just above, which is why these calls
        // can follow setSupportActionBar directly.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //For Status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getThemeAccentColor(IdeasActivity.this));
        }

        Bundle extras = new Bundle();
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        // The banner is built only when Adcheck.isPaidadcheck() returns false. Otherwise
        // banner_container is left as the layout defines it.
        if (!Adcheck.isPaidadcheck()) {
            // Main screen banner.
            adContainer = findViewById(R.id.banner_container);
            mAdView = new AdView(this);
            // Determine the screen width (less decorations) to use for the ad width.
            AdSize adSize = getAdSize();


            // Set the adaptive ad size on the ad view.
            mAdView.setAdSize(adSize);
            mAdView.setAdUnitId(BuildConfig.main_Activity_banner_ad_unit_id);
            // Clearing the container first leaves exactly one AdView inside it, even if it already
            // held children.
            if(adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            adContainer.addView(mAdView);
            // Start loading the ad in the background.
            if (consentInformation.getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)) {
        extras.putString("npa", "1");
        Log.d("eucon","Nop");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
          mAdView.loadAd(adRequest);

        } else {
                Log.d("eucon","Pp");
    // This request has no extras, so the consent flag set in the other branch never reaches it.
    AdRequest adRequest = new AdRequest.Builder()
    .build();
        mAdView.loadAd(adRequest);

       }


        }




        toolbar.setTitle("Drawing Ideas");
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // The fragment is replaced on every onCreate, so a recreated activity gets a new
        // ThreeFragment in the placeholder.
        Fragment fragment = ThreeFragment.newInstance("");
        t.replace(R.id.your_placeholder, fragment);
        t.commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like back, and true tells the framework the event was handled.
        Log.d("check85", "yes");
        onBackPressed();
        return true;
    }

    /**
     * Resolves colorPrimaryDark against the context's current theme, following references, and
     * returns the resolved data as a colour int. Call it after setTheme so the result reflects the
     * chosen style.
     */
    static public int getThemeAccentColor (final Context context) {
        final TypedValue value = new TypedValue ();
        context.getTheme ().resolveAttribute (R.attr.colorPrimaryDark, value, true);
        return value.data;
    }

    // Gather the ad size required for the screen.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts physical pixels to density-independent width, truncated by the cast. For
        // example, 1080 px at density 2.75 gives 392.7, so the width is 392.
        int adWidth = (int) (widthPixels / density);

        // The adaptive banner height is derived from this width and the current orientation, so
        // the size is computed fresh each time onCreate runs.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(IdeasActivity.this, adWidth);
    }
}
