/*
 * Loads a list of scenery categories from the server on a background task and shows them in a
 * one-column list, with retry and offline buttons when the load fails. onCreateView wires the
 * views and starts GetCategory. The task's onPreExecute hides everything but the progress bar, and
 * its onPostExecute either installs an adapter over the parsed items or shows the failure views.
 * onStop cancels a running load and onStart starts a fresh one in its place. Tapping a category
 * opens GridViewAcivity for that category's path below initialParameter.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.drawingscenery.Activity.GridViewAcivity;
import com.alvaza.drawingscenery.Activity.Main2Activity;
import com.alvaza.drawingscenery.Activity.OfflineActivity;
import com.alvaza.drawingscenery.Adapter.RecyclerAdapterImagecat;
import com.alvaza.drawingscenery.BuildConfig;
import com.alvaza.drawingscenery.Model.ModelList;
import com.alvaza.drawingscenery.R;
import com.alvaza.drawingscenery.json.ServiceHandler;
import com.alvaza.drawingscenery.other.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ThreeFragment extends Fragment {
    RecyclerAdapterImagecat adapter;
    /**
     * Server folder path; it is sent as fname and also prefixes the category path passed on a tap.
     */
    public String initialParameter = "DIYcarft/scenery ideas/ready";
    public ProgressBar progressBar;
    /**
     * Each run of GetCategory, including one started by retry, fills a list of its own, which
     * replaces this one when the run ends.
     */
    public ArrayList<ModelList> arrayList=new ArrayList<>();
    public TextView nointernet;
    /**
     * Latest load started; onStop checks it and onStart replaces it.
     */
    public AsyncTask<String, Void, Void> task;
    Button offline,retry;
    int pl;
    RecyclerView list;
    private boolean isViewShown = false;
    public ThreeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three, container, false);


        progressBar = view.findViewById(R.id.progressBar);
        list = view.findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 1));
        nointernet=view.findViewById(R.id.nointernet);
        // Starts visible, but onPreExecute hides it as soon as the task below starts.
        nointernet.setVisibility(View.VISIBLE);
        offline=view.findViewById(R.id.offline);
        retry=view.findViewById(R.id.retry);
        offline.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);

        // Below API 22 the rounded drawable is tinted in code with the theme colour from
        // getcolor(), and both buttons share that one tinted drawable object; from API 22 on, a
        // separate drawable resource is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            {
                Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.roundconner, null);
                d = Main2Activity.setTint(d, ContextCompat.getColor(getActivity(),getcolor()));
                Log.d("yachex","");
                offline.setBackground(d);
                offline.setTextColor(getResources().getColor(R.color.white));
                retry.setTextColor(getResources().getColor(R.color.white));
                retry.setBackground(d);
            }
        } else {
            offline.setTextColor(getResources().getColor(R.color.white));
            retry.setTextColor(getResources().getColor(R.color.white));
            offline.setBackgroundResource(R.drawable.roundconner1);
            retry.setBackgroundResource(R.drawable.roundconner1);
        }
        // executeOnExecutor calls onPreExecute at once on this thread, so the loading state is set
        // before the view is returned; the thread pool lets this load run beside other AsyncTasks
        // instead of queueing behind them.
        task= new GetCategory().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                nointernet.setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
                offline.setVisibility(View.GONE);
                // The connection check only decides whether to start a load; if the device is
                // connected but the server is unreachable, the load still ends in the task's own
                // failure views.
                ConnectivityManager cm =
                        (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null &&
                        activeNetwork.isConnectedOrConnecting();
                if(isConnected)
                {
                    // Hidden here, but shown again at once by the new task's onPreExecute.
                    progressBar.setVisibility(View.GONE);
                    task= new GetCategory().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }else {

                    // Not connected: the progress bar stays up for 200 ms, then the failure views
                    // come back, and nointernet keeps whatever text it last had.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            nointernet.setVisibility(View.VISIBLE);
                            retry.setVisibility(View.VISIBLE);
                            offline.setVisibility(View.VISIBLE);

                        }
                    }, 200);
                }
            }
        });

        offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the host activity after starting OfflineActivity, so back does not
                // return here.
                Intent intent=new Intent(getActivity(),OfflineActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

            list.addOnItemTouchListener(new RecyclerTouchListener(getContext(), list, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onClick(View view, final int position) {

                    Intent intent=new Intent(getContext(), GridViewAcivity.class);
                    // Example: a category named Beach gives urlParameter "DIYcarft/scenery
                    // ideas/ready/Beach" and title "Beach". The position indexes arrayList, which
                    // matches the adapter's cells because both come from the same completed run.
                    intent.putExtra("urlParameter",initialParameter+"/"+arrayList.get(position).getName());
                    intent.putExtra("title",""+arrayList.get(position).getName());
                    intent.putExtra("check","1");
                    startActivity(intent);
                }
                @Override
                public void onLongClick(View view, int position) {

                }
            }));


        return view;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Only a running task is cancelled; cancel(true) also interrupts the worker thread, and a
        // cancelled task gets onCancelled instead of onPostExecute.
        if(task!=null && task.getStatus() == AsyncTask.Status.RUNNING){
            Log.d("check78","yes");
            task.cancel(true);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A load that onStop cancelled starts again.
        if (task != null && task.isCancelled()) {
            // On the first start the task from onCreateView is not cancelled, so only a load that
            // onStop cancelled is replaced here.
            task = new GetCategory().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }


    public static ThreeFragment newInstance(String msg) {
        ThreeFragment myFragment = new ThreeFragment();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        myFragment.setArguments(args);
        return myFragment;
    }

    private class GetCategory extends AsyncTask<String, Void, Void> {
        // Each run keeps its own reply and list, so a cancelled run that ends late changes neither.
        String json;
        ArrayList<ModelList> items = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("CheckArray33","taskin");
            // Hidden first, so that a GONE button cannot be tapped again while this run is in
            // flight.
            offline.setVisibility(View.GONE);
            retry.setVisibility(View.GONE);
            if(list!=null||progressBar!=null) {
                list.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                nointernet.setVisibility(View.GONE);
            }
            Log.e("CheckArray33","taskin");
        }
        @Override
        protected Void doInBackground(String... arg0) {
            Log.e("CheckArray33","taskindoin1");
            ServiceHandler sh = new ServiceHandler();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The request carries the folder path and the build-time pass value as GET parameters
            // to BuildConfig.baseUrl.
            params.add(new BasicNameValuePair("fname", initialParameter));
            params.add(new BasicNameValuePair("pass", BuildConfig.pass));
            Log.e("CheckArray33","taskindoin2");

                json = sh.makeServiceCall(BuildConfig.baseUrl, ServiceHandler.GET, params);
            try {
                // Expects an object holding an images array of entries with name and path; a
                // missing key, a non-JSON reply or a null reply throws and is caught below.
                JSONArray array = new JSONObject(json).getJSONArray("images");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String name=object.getString("name");
                    String path = object.getString("path");
                    // Example: the name Beach gives an icon URL of BuildConfig.floderurl followed
                    // by "DIYcarft/scenery ideas/icon/Beach.jpg", and path is kept as text.
                    items.add(new ModelList(name, BuildConfig.floderurl + "DIYcarft/scenery ideas/icon/" + name + ".jpg", ""+path));
                }

            } catch (Exception e) {
                // A reply that does not parse is a failed load, like no reply at all.
                e.printStackTrace();
                Log.e("CheckArray33","taskindoin3");
                json = null;
            }

            return null;
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Assigned even on failure, so after a failed run arrayList holds whatever entries
            // parsed before the error, possibly none. The list stays hidden in that case, so no
            // tap reads those entries.
            arrayList = items;
            Log.e("CheckArray33",""+arrayList.size());
            // A null json (no reply, or one that did not parse) shows the retry and offline buttons.
            if(json!=null) {
                if (list != null || progressBar != null) {
                    list.setVisibility(View.VISIBLE);
                    Log.d("check451", "yes1");
                    progressBar.setVisibility(View.GONE);
                    // A new adapter is made for each run over the list now held in arrayList, so
                    // tap positions and cells agree.
                    adapter = new RecyclerAdapterImagecat(getContext(), arrayList, "ideas");
                    list.setAdapter(adapter);

                }
            }else {
                progressBar.setVisibility(View.GONE);
                nointernet.setVisibility(View.VISIBLE);
                // This text stays set for later failure views, including those shown by retry
                // without a connection.
                nointernet.setText("Too Slow Internet Connectivity ");
                retry.setVisibility(View.VISIBLE);
                offline.setVisibility(View.VISIBLE);
            }
        }

    }



    /**
     * Maps the theme index stored under CheckDateFormat in the CurrDateFormat preferences to a
     * colour resource id. Indexes "0" to "14" each select one colour, a missing key defaults to
     * "12", and any other value falls back to Grey; for example, "5" gives R.color.Red.
     */
    int  getcolor()
    {
        SharedPreferences sharedPreferences = getActivity().getApplication().getSharedPreferences("CurrDateFormat", Context.MODE_PRIVATE);
        String appTheme= sharedPreferences.getString("CheckDateFormat","12");
        int color=R.color.Grey;
        if(appTheme.equals("0"))
        {
            color=R.color.Black;
        }
        else if(appTheme.equals("1"))
        {
            color=R.color.Orange;
        }
        else  if(appTheme.equals("2"))
        {
            color=R.color.Golden;
        }
        else  if(appTheme.equals("3"))
        {
            color=R.color.LightGreen;
        }
        else  if(appTheme.equals("4"))
        {
            color=R.color.DarkGreen;
        }
        else  if(appTheme.equals("5"))
        {
            color=R.color.Red;
        }
        else  if(appTheme.equals("6"))
        {
            color=R.color.Blue;
        }
        else  if(appTheme.equals("7"))
        {
            color=R.color.Purple;
        }
        else  if(appTheme.equals("8"))
        {
            color=R.color.Brown;
        }
        else  if(appTheme.equals("9"))
        {
            color=R.color.LightBlue;
        }
        else  if(appTheme.equals("10"))
        {
            color=R.color.Magenta;
        }
        else  if(appTheme.equals("11"))
        {
            color=R.color.RedOrange;
        }
        else  if(appTheme.equals("12"))
        {
            color=R.color.Grey;
        }
        else  if(appTheme.equals("13"))
        {
            color=R.color.Silver;
        }
        else  if(appTheme.equals("14"))
        {
            color=R.color.LightRed;
        }
        return color;
    }

}
