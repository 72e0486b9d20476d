/*
 * Loads a list of video entries from the server under the vadio folder and shows them in a
 * one-column list; tapping one opens VideoplayerActivity. onCreateView starts GetCategory, whose
 * onPreExecute hides the list and shows the progress bar and whose onPostExecute installs a new
 * adapter when a reply arrived. onStop cancels a running load and onStart starts a new one in its
 * place. There are no error views: on a null reply only the progress bar is hidden and the list
 * stays hidden.
 */
package com.alvaza.drawingscenery.Fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.drawingscenery.Activity.VideoplayerActivity;
import com.alvaza.drawingscenery.Adapter.RecyclerAdapterImagecat1;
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

public class VideoFragment extends Fragment {
    RecyclerAdapterImagecat1 adapter;
    public String initialParameter = "DIYcarft/scenery ideas/vadio";
    public ProgressBar progressBar;
    /**
     * Each load fills a list of its own, which replaces this one when the load ends.
     */
    public ArrayList<ModelList> arrayList=new ArrayList<>();
    public AsyncTask<String, Void, Void> task;
    RecyclerView list;

    public VideoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);

        progressBar = view.findViewById(R.id.progressBar);
        list = view.findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // Started after the layout manager is set and before the view is returned; onPreExecute
        // runs at once on this thread.
        task= new GetCategory().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        list.addOnItemTouchListener(new RecyclerTouchListener(getContext(), list, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Intent intent=new Intent(getContext(), VideoplayerActivity.class);
                // The name appears twice in the path; for example, Sunset gives "DIYcarft/scenery
                // ideas/vadio/Sunset/Sunset".
                intent.putExtra("urlParameter",initialParameter+"/"+arrayList.get(position).getName()+"/"+arrayList.get(position).getName());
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

        // Only a running load is cancelled; cancel(true) interrupts the worker thread, and a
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
            task = new GetCategory().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public static VideoFragment newInstance(String msg) {
        VideoFragment myFragment = new VideoFragment();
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
            if(list!=null||progressBar!=null) {
                list.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
            Log.e("CheckArray33","taskin");
        }
        @Override
        protected Void doInBackground(String... arg0) {
            Log.e("CheckArray33","taskindoin1");
            ServiceHandler sh = new ServiceHandler();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("fname", initialParameter));
            params.add(new BasicNameValuePair("pass", BuildConfig.pass));
            Log.e("CheckArray33","taskindoin2");

           // Sends the folder path as fname and the build-time pass as GET parameters to
           // BuildConfig.baseUrl.
           json = sh.makeServiceCall(BuildConfig.baseUrl, ServiceHandler.GET, params);
            try {
                // json is not cleared on a parse error, so a reply that fails part-way still
                // counts as a success. Example: three entries where the second lacks path leave
                // one item, and the list shows that one.
                JSONArray array = new JSONObject(json).getJSONArray("images");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String name=object.getString("name");
                    String path = object.getString("path");
                    // No icon URL is built for videos; the second field is empty.
                    items.add(new ModelList(name, "", path));
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("CheckArray33","taskindoin3");
            }

            return null;
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Replaces the field even when the new list is empty, so taps only index entries from
            // this run.
            arrayList = items;
            Log.e("CheckArray33",""+arrayList.size());
            if(json!=null) {
                if (list != null || progressBar != null) {
                    list.setVisibility(View.VISIBLE);
                    Log.d("check451", "yes1");
                    progressBar.setVisibility(View.GONE);
                    adapter = new RecyclerAdapterImagecat1(getContext(), arrayList, "ideas");
                    list.setAdapter(adapter);
                }
            }else {
                // A null reply only hides the progress bar; the list stays hidden from
                // onPreExecute and no new load is started here.
                progressBar.setVisibility(View.GONE);
            }


        }

    }


}
