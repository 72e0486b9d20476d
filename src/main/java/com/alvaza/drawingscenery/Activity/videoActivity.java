/*
 * Shows a video tutorial screen whose content is a VideoFragment placed in the your_placeholder
 * container. onCreate applies the saved theme before super.onCreate, then sets up the toolbar and
 * status-bar colour. When Adcheck reports the app unpaid, it loads a Facebook banner first. If
 * that banner reports an error, its listener swaps in an AdMob adaptive banner, requested
 * according to the stored consent status. The listener uses the fields extras, mAdView,
 * adContainer and consentInformation, all of which are set in onCreate before the Facebook load
 * starts.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.alvaza.drawingscenery.BuildConfig;
import com.alvaza.drawingscenery.Check.Adcheck;
import com.alvaza.drawingscenery.Fragment.VideoFragment;
import com.alvaza.drawingscenery.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class videoActivity extends AppCompatActivity {
    /**
     * Created in onCreate; "npa" is added only on the AdMob fallback path, and only under
     * non-personalised consent.
     */
    Bundle extras;
    /**
     * Built with its size and unit id in onCreate, but attached to the container only when the
     * Facebook banner fails.
     */
    com.google.android.gms.ads.AdView mAdView;
    LinearLayout adContainer;
    ConsentInformation consentInformation;
    public String appTheme;
    public String themePreferences = "CurrDateFormat";
    /**
     * The first banner tried; it is removed from the container if it reports an error.
     */
    private com.facebook.ads.AdView FacebookadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // The stored code defaults to "12" (Grey); codes outside "0" to "14" leave the current
        // theme as it is.
        appTheme = getApplication().getSharedPreferences(themePreferences, MODE_PRIVATE).getString("CheckDateFormat", "12");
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

        // setTheme runs before super.onCreate and setContentView, so the chosen style is in effect
        // when the layout is inflated.
        super.onCreate(savedInstanceState);

        // Shares the activity_ideas layout, which must supply the toolbar, banner_container and
        // your_placeholder ids used below.
        setContentView(R.layout.activity_ideas);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The colour comes from getThemeAccentColor, which reads colorPrimaryDark from the
            // theme applied above.
            window.setStatusBarColor(getThemeAccentColor(videoActivity.this));
        }
        extras = new Bundle();

        consentInformation = ConsentInformation.getInstance(this);
        if (!Adcheck.isPaidadcheck()) {
            adContainer = findViewById(R.id.banner_container);

            mAdView = new com.google.android.gms.ads.AdView(videoActivity.this);
            AdSize adSize = getAdSize();
            mAdView.setAdSize(adSize);
            mAdView.setAdUnitId(BuildConfig.fav_Activity_banner_ad_unit_id);
            // Facebook banner with a fixed 50 height, using the BuildConfig.facebook_banner_mian
            // placement id.
            FacebookadView = new com.facebook.ads.AdView(this, BuildConfig.facebook_banner_mian, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            adContainer.addView(FacebookadView);
            FacebookadView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    if (adContainer.getChildCount() > 0) {
                        adContainer.removeAllViews();
                    }
                    adContainer.addView(mAdView);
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

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            // Starts the Facebook request; the listener above decides whether the AdMob fallback
            // is used.
            FacebookadView.loadAd();
        }

        toolbar.setTitle("Video Tutorial");


        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();


        // replace removes any fragment already in the container, so the screen holds one
        // VideoFragment, created with an empty string argument.
        transaction.replace(R.id.your_placeholder,
                VideoFragment.newInstance(""));
        transaction.commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        Log.d("check85", "yes");
        onBackPressed();
        return true;
    }

    /**
     * Resolves colorPrimaryDark in the context's current theme, following references, and returns
     * the resulting colour int from value.data.
     */
    public static int getThemeAccentColor(final Context context) {
        final TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimaryDark, value, true);
        return value.data;
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts the screen width from pixels to dp; e.g. 720 px at density 2.0 gives 360 dp,
        // which sets the adaptive banner's width.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
