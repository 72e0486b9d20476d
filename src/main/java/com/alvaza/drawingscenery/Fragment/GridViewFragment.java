/*
 * Shows a two-column grid of images fetched from a web service for the category given in the
 * fragment arguments, and opens a full-screen pager at the tapped item. onCreateView sets up the
 * banner and two interstitials, starts a GetImages task, and wires the item taps and the retry and
 * offline buttons. GetImages sends "fname" and "pass" to the service on a thread pool, collects
 * image paths, and swaps them into arrayList before it fills the grid or shows the error state. On
 * every third tap after the first, an interstitial is shown if one is loaded; closing it opens the
 * pager at the stored pos. onStop cancels a running load and onStart restarts a cancelled one.
 */
package com.alvaza.drawingscenery.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.alvaza.drawingscenery.Activity.Main2Activity;
import com.alvaza.drawingscenery.Activity.OfflineActivity;
import com.alvaza.drawingscenery.Activity.ViewPagerOnlineAcivity;
import com.alvaza.drawingscenery.Adapter.RecyclerAdapterImage;
import com.alvaza.drawingscenery.BuildConfig;
import com.alvaza.drawingscenery.Check.Adcheck;
import com.alvaza.drawingscenery.R;
import com.alvaza.drawingscenery.data.DatabaseHelper;
import com.alvaza.drawingscenery.data.UrlDetails;
import com.alvaza.drawingscenery.json.ServiceHandler;
import com.alvaza.drawingscenery.other.RecyclerTouchListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class GridViewFragment extends Fragment {
    /**
     * Filled from the arguments "msg", "title" and "check" that newInstance sets. param is sent to
     * the service as "fname", title goes into every pager intent, and check is handed to the
     * adapter.
     */
    public String param, title,check;
    /**
     * Position of the last tapped item. Both ad close callbacks read it, because they have no
     * position of their own when they open the pager.
     */
    int pos;
    public RecyclerView recyclerView;
    public TextView nointernet;
    public ProgressBar progressBar;
    /**
     * Each run of GetImages fills a list of its own on the background thread, which replaces this
     * one when the run ends. It is passed to the adapter and to the pager intent as the list of
     * image paths.
     */
    public ArrayList<String> arrayList = new ArrayList<>();
    List<UrlDetails> detailsesList;
    private DatabaseHelper databaseHelper = null;
    /**
     * AdMob interstitial, loaded only from the Facebook listener's onError. Its onAdClosed opens
     * the pager.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Facebook interstitial, loaded in onCreateView unless Adcheck reports a paid user.
     */
    private InterstitialAd interstitialAd;
    Button offline,retry;
    boolean isConnected;
    /**
     * The latest GetImages run. onStop and onStart check its status to cancel or restart the load.
     */
    AsyncTask task;
    /**
     * Shared bundle that carries "npa" = "1" for non-personalized requests. The banner and the
     * AdMob fallback both use it.
     */
    Bundle extras;
    ConsentInformation consentInformation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment was not built through newInstance, the three fields stay null, and the
        // intents later carry the text "null" as the title because they concatenate with "".
        if (getArguments() != null) {
            param = getArguments().getString("msg");
            title = getArguments().getString("title");
            check = getArguments().getString("check");

        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar1);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        nointernet = view.findViewById(R.id.nointernet);

        nointernet.setVisibility(View.GONE);


        extras = new Bundle();
        consentInformation = ConsentInformation.getInstance(getActivity());

// The banner is created and loaded only for users who are not paid. Paid users get no banner view
// at all.
if (!Adcheck.isPaidadcheck()) {


    LinearLayout adContainer = view.findViewById(R.id.banner_container);
    AdView mAdView = new AdView(getActivity());
    // The adaptive size comes from getAdSize, which uses the screen width in dp.
    mAdView.setAdSize(getAdSize());
    mAdView.setAdUnitId(BuildConfig.gridview_Activity_banner_ad_unit_id);
    // Clears any earlier child so the container holds a single banner when the view is inflated
    // again.
    if (adContainer.getChildCount() > 0) {
        adContainer.removeAllViews();
    }
    // Non-personalized consent adds the "npa" extra to the request, and any other status sends a
    // plain request.
    adContainer.addView(mAdView); if (consentInformation.getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED))
    {
        extras.putString("npa", "1");
        Log.d("eucon","Nop");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mAdView.loadAd(adRequest);
    } else {
        Log.d("eucon","Pp");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }
}


        // Both interstitials are created for every user. For paid users the Facebook one is never
        // loaded, so its onError never fires and the AdMob one never loads either, so taps always
        // open the pager directly.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(BuildConfig.load_interstitial);
        interstitialAd = new com.facebook.ads.InterstitialAd(getContext(), BuildConfig.facebook_load_interstitial);
        interstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal opens the pager at pos, the item whose tap led to the ad.
                Intent intent = new Intent(getActivity(), ViewPagerOnlineAcivity.class);
                intent.putStringArrayListExtra("data", arrayList);
                Log.d("check4512",""+title);

                intent.putExtra("key1", "" + pos);
                intent.putExtra("title", ""+title);
                startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to the AdMob interstitial when the Facebook one fails
                if (consentInformation.getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED))
                {
                    extras.putString("npa", "1");
                    Log.d("eucon","Nop");
                    AdRequest adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                    mInterstitialAd.loadAd(adRequest);
                } else {
                    Log.d("eucon","Pp");
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    mInterstitialAd.loadAd(adRequest);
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

        if (!Adcheck.isPaidadcheck()) {
            interstitialAd.loadAd();
        }

        offline = view.findViewById(R.id.offline);
        retry = view.findViewById(R.id.retry);

        offline.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);


        // Below API 22 the rounded background is tinted at runtime with the theme colour from
        // getcolor(). Newer versions use the roundconner1 resource as it is.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {

            Drawable paintable = ResourcesCompat.getDrawable(getResources(), R.drawable.roundconner, null);

            // The same tinted drawable instance is set on both buttons.
            paintable = Main2Activity.setTint(paintable, ContextCompat.getColor(getActivity(), getcolor()));

            Log.d("yachex", "");
            offline.setBackground(paintable);
            offline.setTextColor(getResources().getColor(R.color.white));
            retry.setTextColor(getResources().getColor(R.color.white));
            retry.setBackground(paintable);
        } else {
            offline.setTextColor(getResources().getColor(R.color.white));
            retry.setTextColor(getResources().getColor(R.color.white));
            offline.setBackgroundResource(R.drawable.roundconner1);
            retry.setBackgroundResource(R.drawable.roundconner1);
        }



        Log.d("check451", "" + param);
        Log.d("check451", "" + title);
        Log.d("check451", "" + "yes");
         // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of queueing
         // behind them on the default serial executor.
         task = new GetImages().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {

            @Override
            public void onClick(View view, final int position) {
                // Stored before the ad branch so the ad listeners can open the pager at this item
                // later.
                pos = position;
                // Every third item (except the first) tries to show an interstitial first
                if (position % 3 == 0 && position != 0) {
                    Log.d("check", "yes");
                    // The Facebook ad is tried first and AdMob second. When neither is loaded, the
                    // pager opens at once.
                    if (interstitialAd.isAdLoaded()) {
                        Toast.makeText(getActivity(), "AD Loading", Toast.LENGTH_SHORT).show();
                        Log.d("check", "yes2");
                        // The toast shows first and the ad appears 1200 ms later. The pager is not
                        // started here but by the ad's dismissal callback.
                        final Handler handler = new Handler();
                        final int delay = 1200; //milliseconds

                        handler.postDelayed(new Runnable() {
                            public void run() {
                                interstitialAd.show();
                            }
                        }, delay);

                    } else if (mInterstitialAd.isLoaded()) {
                        Toast.makeText(getActivity(), "AD Loading", Toast.LENGTH_SHORT).show();
                        Log.d("check", "yes2");
                        final Handler handler = new Handler();
                        final int delay = 1200; //milliseconds

                        handler.postDelayed(new Runnable() {
                            public void run() {
                                mInterstitialAd.show();
                            }
                        }, delay);
                    } else {
                        // No ad is ready, so the pager opens directly with the current list and
                        // this position.
                        Intent intent = new Intent(getActivity(), ViewPagerOnlineAcivity.class);
                        intent.putStringArrayListExtra("data", arrayList);
                        Log.d("check4512",""+title);

                        intent.putExtra("key1", "" + position);
                        intent.putExtra("title", ""+title);
                        startActivity(intent);
                    }
                } else {
                    // Taps on all other positions open the pager with no ad.
                    Intent intent = new Intent(getActivity(), ViewPagerOnlineAcivity.class);
                    intent.putStringArrayListExtra("data", arrayList);
                    Log.d("check4512",""+title);
                    intent.putExtra("key1", "" + position);
                    intent.putExtra("title", ""+title);
                    startActivity(intent);
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Only onAdClosed is handled, so an AdMob ad that fails to show opens nothing.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d("check4", "yes");

                Intent intent = new Intent(getActivity(), ViewPagerOnlineAcivity.class);
                intent.putStringArrayListExtra("data", arrayList);
                Log.d("check4512",""+title);
                intent.putExtra("key1", "" + pos);

                intent.putExtra("title", ""+title);
                startActivity(intent);
            }

        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every error view is hidden first. Only the failure branch below brings them
                // back.
                progressBar.setVisibility(View.VISIBLE);
                nointernet.setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
                offline.setVisibility(View.GONE);
                ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // Counts a network that is still connecting as connected.
                boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
                if (isConnected) {


                    // The progress bar is hidden here, but the new task's onPreExecute shows it
                    // again while loading.
                    progressBar.setVisibility(View.GONE);
                    task = new GetImages().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    // Waits 200 ms before restoring the error views so the brief progress bar
                    // stays visible.
                    final Handler handler = new Handler();

                    final int delay = 200; //milliseconds

                    handler.postDelayed(new Runnable() {
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            nointernet.setVisibility(View.VISIBLE);
                            retry.setVisibility(View.VISIBLE);
                            offline.setVisibility(View.VISIBLE);
                        }


                    }, delay);



                }

            }
        });

        offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent firstScreen = new Intent(getActivity(), OfflineActivity.class);
                // Together these flags clear the current task, so OfflineActivity becomes the only
                // activity in it.
                firstScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(firstScreen);
            }
        });


        return view;
    }

    /**
     * A single load of the image list. onPreExecute shows the progress bar, doInBackground fetches
     * and parses the reply, and onPostExecute publishes the list and shows either the grid or the
     * error text.
     */
    private class GetImages extends AsyncTask<String, Void, Void> {
        // Each run keeps its own reply and list, so a cancelled run that ends late changes neither.
        String json;
        ArrayList<String> items = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("check451", "" + "yes");
            Log.d("check451", "" + recyclerView);
            Log.d("check451", "" + progressBar);
            if (recyclerView != null || progressBar != null) {
                Log.d("check451", "" + "yes1");
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                nointernet.setVisibility(View.GONE);
            }

        }

        @Override
        protected Void doInBackground(String... arg0) {
            // The request goes to BuildConfig.baseUrl as a GET with two parameters: the category
            // in "fname" and the build's "pass" value.
            ServiceHandler sh = new ServiceHandler();

            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("fname", param));
            nameValuePairs.add(new BasicNameValuePair("pass", BuildConfig.pass));

            try {
                // For a reply {"images":[{"name":"a","path":"p1"},{"name":"b","path":"p2"}]},
                // items ends as [p1, p2].
                json = sh.makeServiceCall(BuildConfig.baseUrl, ServiceHandler.GET, nameValuePairs);
                JSONObject jsonObj;
                jsonObj = new JSONObject(json);
                // Each element of "images" must have "name" and "path". Only "path" is collected.
                // Any exception ends the loop and counts as a failed load.
                JSONArray images = jsonObj.getJSONArray("images");
                for (int i = 0; i < images.length(); i++) {
                    JSONObject image = images.getJSONObject(i);
                    String name = image.getString("name");
                    String path = image.getString("path");
                    items.add(path);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Clearing json makes onPostExecute treat a reply that did not parse as a failure.
                // items may still hold the paths collected before the exception.
                json = null;
            }
            return null;

        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.O)
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.d("check451", "" + "yes");
            Log.d("check451", "" + recyclerView);
            Log.d("check451", "" + progressBar);

            // The list is replaced on failure too, so after a failed load the pager intents carry
            // only what this run collected.
            arrayList = items;
            Log.e("CheckArray36", "" + arrayList.size());

            // A null json means the service call returned no response or one that did not parse,
            // so the error message is shown with the retry and offline buttons.
            if (json == null) {
                progressBar.setVisibility(View.GONE);
                nointernet.setVisibility(View.VISIBLE);
                nointernet.setText("Too Slow Internet Connectivity ");
                retry.setVisibility(View.VISIBLE);
                offline.setVisibility(View.VISIBLE);
            } else {
                if (recyclerView != null || progressBar != null) {
                    Log.d("check451", "" + "yes1");
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // A new adapter is built on each successful run from the list of this run and
                    // the check argument.
                    RecyclerAdapterImage rcAdapter = new RecyclerAdapterImage(getContext(), arrayList, check);
                    recyclerView.setAdapter(rcAdapter);
                }
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a RUNNING task is cancelled. AsyncTask then skips onPostExecute for it, so the grid
        // and arrayList keep their old contents.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            Log.d("check78", "stop");
            task.cancel(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A load that onStop cancelled starts again.
        if (task != null && task.isCancelled()) {
            task = new GetImages().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            int s = arrayList.size();

        }

    }
    /**
     * Puts the values under the same keys that onCreate reads back.
     */
    public static GridViewFragment newInstance(String msg, String title, String check) {
        GridViewFragment f = new GridViewFragment();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        args.putString("title", title);
        args.putString("check", check);

        f.setArguments(args);
        return f;
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The width in dp is the pixel width divided by density. For example, 1080 px at density
        // 2.625 gives 411 dp after the int cast.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }
    /**
     * Maps the stored theme index to a colour resource. The value is read from the
     * "CheckDateFormat" key in the "CurrDateFormat" preferences, with "12" as the default.
     */
    int getcolor() {
        SharedPreferences sharedPreferences = getActivity().getApplication().getSharedPreferences("CurrDateFormat", Context.MODE_PRIVATE);
        String appTheme = sharedPreferences.getString("CheckDateFormat", "12");
        // Grey is kept for "12", for a missing key, and for any value not listed. For example, "5"
        // gives Red and "20" gives Grey.
        int color = R.color.Grey;
        if (appTheme.equals("0")) {
            color = R.color.Black;
        } else if (appTheme.equals("1")) {
            color = R.color.Orange;
        } else if (appTheme.equals("2")) {
            color = R.color.Golden;
        } else if (appTheme.equals("3")) {
            color = R.color.LightGreen;
        } else if (appTheme.equals("4")) {
            color = R.color.DarkGreen;
        } else if (appTheme.equals("5")) {
            color = R.color.Red;
        } else if (appTheme.equals("6")) {
            color = R.color.Blue;
        } else if (appTheme.equals("7")) {
            color = R.color.Purple;
        } else if (appTheme.equals("8")) {
            color = R.color.Brown;
        } else if (appTheme.equals("9")) {
            color = R.color.LightBlue;
        } else if (appTheme.equals("10")) {
            color = R.color.Magenta;
        } else if (appTheme.equals("11")) {
            color = R.color.RedOrange;
        } else if (appTheme.equals("12")) {
        } else if (appTheme.equals("13")) {
            color = R.color.Silver;
        } else if (appTheme.equals("14")) {
            color = R.color.LightRed;
        }
        return color;


    }

}
