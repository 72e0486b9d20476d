/*
 * Shows a list of YouTube videos for one topic, loaded in two network stages. GetVideoIds
 * downloads a text file named after the param argument and joins its lines into a comma list in
 * idsCombined. Its onPostExecute then starts GetYoutube, which asks the YouTube Data API for
 * snippets of those ids and fills youtubeItems. GetYoutube's onPostExecute hands that list to the
 * RecyclerView, and a tap opens YouTubeActivity on the tapped item. Both stages share the task
 * field, so onStop can cancel whichever is in flight; an empty or failed result shows the error
 * text with a retry button.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.drawingscenery.Activity.Main2Activity;
import com.alvaza.drawingscenery.Adapter.RecyclerAdapterYoutube;
import com.alvaza.drawingscenery.BuildConfig;
import com.alvaza.drawingscenery.Model.ModelSnippet;
import com.alvaza.drawingscenery.Model.ModelThumbnails;
import com.alvaza.drawingscenery.Model.ModelThumdUrls;
import com.alvaza.drawingscenery.Model.ModelYoutubeItem;
import com.alvaza.drawingscenery.R;
import com.alvaza.drawingscenery.json.ServiceHandler;
import com.alvaza.drawingscenery.other.RecyclerTouchListener;
import com.flipkart.youtubeview.activity.YouTubeActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FourFragment extends Fragment {

    private boolean isViewShown = false;


    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView nointernet;
    Button retry;
    /**
     * Comma list of video ids, null until GetVideoIds.onPostExecute builds it; GetYoutube puts it
     * into the request URL as it stands.
     */
    public String idsCombined = null;
    /**
     * Replaced by GetYoutube on its background thread; the adapter is built on this same list and
     * the click listener indexes into it, so row positions match list positions.
     */
    public ArrayList<ModelYoutubeItem> youtubeItems = new ArrayList<>();


    RecyclerAdapterYoutube adapterYoutube;
    private static final String ARG_PARAM1 = "param";
    private static final String ARG_PARAM2 = "title";
    String param;
    String title;
    /**
     * Holds the most recently started of the two tasks, so onStop cancels whichever stage is
     * running.
     */
    AsyncTask task;

    public FourFragment() {
        // Required empty public constructor
    }

    /**
     * Stores par1 as the id file name under ARG_PARAM1 and par2 under ARG_PARAM2; onCreate reads
     * them back into param and title before onCreateView starts any task.
     */
    public static FourFragment newInstance(String par1, String par2) {
        FourFragment fragment = new FourFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, par1);
        args.putString(ARG_PARAM2, par2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            param = getArguments().getString(ARG_PARAM1);
            title = getArguments().getString(ARG_PARAM2);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_four, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        nointernet = view.findViewById(R.id.nointernet);
        // The error text and retry button stay hidden until a stage fails.
        nointernet.setVisibility(View.GONE);
        retry = view.findViewById(R.id.retry);
        retry.setVisibility(View.GONE);

        // Below API 22 the rounded background is tinted in code with the theme colour from
        // getcolor; newer versions use the roundconner1 drawable unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            Drawable shape = ResourcesCompat.getDrawable(getResources(), R.drawable.roundconner, null);
            Drawable drawable = Main2Activity.setTint(shape, ContextCompat.getColor(getActivity(), getcolor()));
            Log.d("yachex", "");
            retry.setTextColor(getResources().getColor(R.color.white));
            retry.setBackground(drawable);
        } else {
            retry.setTextColor(getResources().getColor(R.color.white));
            retry.setBackgroundResource(R.drawable.roundconner1);
        }

        String fileurl = BuildConfig.floderurl + param + ".txt";
        Log.d("check4512", "yes" + fileurl);
        // Runs on the thread pool executor, so the load is not queued behind other AsyncTasks on
        // the default serial executor.
        task = new GetVideoIds().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position comes from the RecyclerView and matches youtubeItems because the
                // adapter shows this same list.
                final ModelYoutubeItem item = youtubeItems.get(position);

                Intent intent = new Intent(getActivity(), YouTubeActivity.class);
                // YouTubeActivity receives the key and the video id as extras named apiKey and
                // videoId.
                intent.putExtra("apiKey", ""+ BuildConfig.apikey);
                intent.putExtra("videoId", item.getVideoId());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        retry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The spinner shows while connectivity is checked.
                progressBar.setVisibility(View.VISIBLE);
                nointernet.setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
                ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // A network that is still connecting counts as connected; a null NetworkInfo means
                // there is no active network.
                boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
                if (isConnected) {
                    // The spinner is hidden here, but GetVideoIds.onPreExecute shows it again
                    // straight away.
                    progressBar.setVisibility(View.GONE);
                    task = new GetVideoIds().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                } else {
                    // When offline, the spinner stays up for 200 ms before the message and the
                    // retry button come back.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            nointernet.setVisibility(View.VISIBLE);
                            retry.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                }

            }
        });

        return view;
    }

    /**
     * Maps the stored theme string to a colour resource: preference CheckDateFormat in file
     * CurrDateFormat holds "0" to "14", and "5", for example, gives R.color.Red. A missing value
     * defaults to "12", which, like any string outside that range, gives Grey.
     */
    int getcolor() {

        SharedPreferences sp = getActivity().getApplication().getSharedPreferences("CurrDateFormat", Context.MODE_PRIVATE);
        String appTheme = sp.getString("CheckDateFormat", "12");
        int color;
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
            color = R.color.Grey;

        } else if (appTheme.equals("13")) {
            color = R.color.Silver;

        } else if (appTheme.equals("14")) {
            color = R.color.LightRed;

        } else {
            color = R.color.Grey;


        }

        return color;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a RUNNING task is cancelled; cancel(true) also interrupts the background thread,
        // and onStart later sees isCancelled and restarts the load.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            Log.d("check78","yes");
            task.cancel(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A load that onStop cancelled starts again from the id file.
        if (task != null && task.isCancelled()) {
            task = new GetVideoIds().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private class GetVideoIds extends AsyncTask<String, Void, Void> {
        /**
         * res keeps the raw file text and str its lines; onPostExecute reads both on the main
         * thread.
         */
        String res = null,str[];

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            retry.setVisibility(View.GONE);
            if (recyclerView != null || progressBar != null) {
                nointernet.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(String... arg0) {

            Log.d("check4512", "" + param);
            Log.d("check4512", "" + title);
            ServiceHandler shh = new ServiceHandler();

            // Whitespace becomes %20 so a name like "sea view" goes into the URL as "sea%20view";
            // because the fields are overwritten, a later run finds no whitespace left and leaves
            // them unchanged.
            param = param.replaceAll("\\s", "%20");
            title = title.replaceAll("\\s", "%20");

            // For param "sea%20view" this requests floderurl followed by "sea%20view.txt".
            String fileurl = BuildConfig.floderurl + param + ".txt";
            Log.d("check4512", "yes" + fileurl);
            String get = shh.makeServiceCall(fileurl, ServiceHandler.GET);
            Log.d("check8547", "" + get);
            try {
                // res is assigned before the split, so a null reply leaves res null, the split's
                // exception is swallowed, and onPostExecute takes the error branch.
                res = get;
                str = res.split("\n");
            } catch (Exception e) {

            }
            return null;
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.d("CheckArray4", "" + res);
            if (res != null) {
                // Video ids joined with URL-encoded commas
                for (int i = 0; i < str.length; ++i) {
                    // Index 0 overwrites idsCombined, so a rerun does not append to the previous
                    // list; lines a, b and c give "a%2Cb%2Cc".
                    if (i != 0)
                        idsCombined = idsCombined + "%2C" + str[i];
                    else
                        idsCombined = str[i];
                }
                Log.e("YoutubeID", idsCombined);
                // The second stage is also stored in task, so onStop can cancel it.
                task = new GetYoutube().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


            } else {
                // The file fetch failed, so the spinner gives way to the error text and the retry
                // button.
                progressBar.setVisibility(View.GONE);
                nointernet.setVisibility(View.VISIBLE);
                nointernet.setText("Too Slow Internet Connectivity ");
                retry.setVisibility(View.VISIBLE);
            }


        }

    }

    private class GetYoutube extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (recyclerView != null || progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

        @Override
        protected Void doInBackground(String... arg0) {
            ServiceHandler sh = new ServiceHandler();
            Log.d("check452", "yes");
            // part=snippet asks for the snippet object that the parsing below reads, and id takes
            // the whole joined list in one request.
            String url = "https://www.googleapis.com/youtube/v3/videos?part=snippet&id=" + idsCombined + "&key=" + BuildConfig.apikey;
            Log.e("YoutubeID", "" + idsCombined);
            try {
                String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);
                Log.e("YoutubeID", "" + idsCombined);
                // The list is replaced only after the call returns, so an exception thrown by the
                // call itself keeps the previous list.
                youtubeItems = new ArrayList<>();

                // A reply that is not valid JSON throws here and lands in the catch, with
                // youtubeItems still empty.
                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray jsonArray = jsonObj.getJSONArray("items");

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String videoId = jsonObject.getString("id");


                    JSONObject jsonObject1 = jsonObject.getJSONObject("snippet");

                    String channelId = jsonObject1.getString("channelId");
                    String title = jsonObject1.getString("title");
                    String description = jsonObject1.getString("description");
                    // Entries whose description is exactly "This video is unavailable." are
                    // skipped and get no row.
                    if (!description.equals("This video is unavailable.")) {
                        String channelTitle = jsonObject1.getString("channelTitle");

                        JSONObject jsonObject2 = jsonObject1.getJSONObject("thumbnails");

                        // Each thumbnail size needs url, width and height; getString returns
                        // numeric widths and heights as text, and a missing key throws, which
                        // stops parsing of the remaining items.
                        JSONObject jsonObject3 = jsonObject2.getJSONObject("default");
                        ModelThumdUrls modelDefault = new ModelThumdUrls(
                                jsonObject3.getString("url"),
                                jsonObject3.getString("width"),
                                jsonObject3.getString("height")
                        );

                        JSONObject jsonObject4 = jsonObject2.getJSONObject("medium");
                        ModelThumdUrls modelMedium = new ModelThumdUrls(
                                jsonObject4.getString("url"),
                                jsonObject4.getString("width"),
                                jsonObject4.getString("height")
                        );

                        JSONObject jsonObject5 = jsonObject2.getJSONObject("high");
                        ModelThumdUrls modelhigh = new ModelThumdUrls(
                                jsonObject5.getString("url"),
                                jsonObject5.getString("width"),
                                jsonObject5.getString("height")
                        );

                        JSONObject jsonObject6 = jsonObject2.getJSONObject("high");
                        ModelThumdUrls modelStandard = new ModelThumdUrls(
                                jsonObject6.getString("url"),
                                jsonObject6.getString("width"),
                                jsonObject6.getString("height")
                        );

                        // The "high" thumbnail also stands in for the standard and maxres sizes
                        ModelThumbnails modelThumbnails = new ModelThumbnails(
                                modelDefault, modelMedium, modelhigh, modelStandard, modelStandard
                        );


                        ModelSnippet modelSnippet = new ModelSnippet(
                                channelId, title, description, modelThumbnails, channelTitle
                        );

                        // Items are added one at a time, so a parse that fails partway still keeps
                        // the items before the failure.
                        ModelYoutubeItem item = new ModelYoutubeItem(
                                videoId, modelSnippet
                        );
                        youtubeItems.add(item);
                    }
                }
                Log.d("youtubeid", "" + youtubeItems.size());

            } catch (Exception e) {
                Log.d("Check8548", "" + e);
                e.printStackTrace();
            }

            return null;
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // An empty list, whether from a failed call, bad JSON or only unavailable videos,
            // shows the same error as a failed id fetch.
            if (youtubeItems.size() == 0) {
                progressBar.setVisibility(View.GONE);
                nointernet.setVisibility(View.VISIBLE);
                nointernet.setText("Too Slow Internet Connectivity ");
                retry.setVisibility(View.VISIBLE);
            } else {
                if (recyclerView != null || progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Each successful load sets a new layout manager and adapter, replacing any
                    // earlier ones.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    adapterYoutube = new RecyclerAdapterYoutube(getContext(), youtubeItems);
                    recyclerView.setAdapter(adapterYoutube);
                }
            }
        }
    }
}
