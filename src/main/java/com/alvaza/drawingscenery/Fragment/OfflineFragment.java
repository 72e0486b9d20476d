/*
 * Shows image URLs saved in the local ORMLite database as a two-column grid, so they can be viewed
 * without a network. newInstance puts name, type and id in the arguments, and onCreate copies them
 * into fields. onCreateView then uses type to query UrlDetails rows and name as the activity
 * title, so the arguments must be set before the view is built. The database helper is taken
 * lazily by getHelper and handed back in onDestroy. Tapping a cell passes the whole URL list and
 * the tapped position to ViewPagerOnlineAcivity.
 */
package com.alvaza.drawingscenery.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.drawingscenery.Activity.ViewPagerOnlineAcivity;
import com.alvaza.drawingscenery.Adapter.RecyclerAdapterImage;
import com.alvaza.drawingscenery.Model.ModelImage;
import com.alvaza.drawingscenery.R;
import com.alvaza.drawingscenery.data.DatabaseHelper;
import com.alvaza.drawingscenery.data.UrlDetails;
import com.alvaza.drawingscenery.other.RecyclerTouchListener;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.UnaryOperator;

public class OfflineFragment extends Fragment {

    String name;
    String type;
    String id;
    public RecyclerView recyclerView;
    /**
     * Cached by getHelper and set back to null in onDestroy, so each acquire from
     * OpenHelperManager is paired with one release.
     */
    private DatabaseHelper databaseHelper = null;
    private Dao<UrlDetails, Integer> urlDao;
    /**
     * URLs in the order of detailsesList; this list is both given to the adapter and sent with
     * every tap, so the position put in the intent indexes this same order.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    ArrayList<ModelImage> urlmodelnew;
    /**
     * Rows from the last query; since it is a field, a view built again on the same instance still
     * sees the earlier result if the new query throws.
     */
    private List<UrlDetails> detailsesList;
    public OfflineFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_offline, container, false);
        // name is only set when arguments were given; without them the title becomes null.
        getActivity().setTitle(name);
        recyclerView=view.findViewById(R.id.recyclerView);
        // Two columns; it is only attached to the RecyclerView when there are rows.
        GridLayoutManager layoutManager=new GridLayoutManager(getContext(),2);
        try {
            // Opens the helper on first use. A failure here or in the query lands in the catch
            // below and leaves detailsesList as it was; a null type (no arguments) throws at
            // type.equals and is caught the same way.
            urlDao= getHelper().getUrlDao();
            Log.d("check855", "" + type);
            if (type.equals("1")) {
                // Both branches apply the same equality filter on the type column, since ""+type
                // is the same text as a non-null type.
                detailsesList = urlDao.queryBuilder().where().eq("type", "" + type).query();
            } else if (type.equals("2")) {
                detailsesList = urlDao.queryBuilder().where().eq("type", type).query();
            }
            Log.d("check855", "" + detailsesList.size());
        }catch (Exception e)
        {
            Log.d("check5",""+e);
        }
        // The list is still null when the query failed or the type was unrecognised. useEmptyList()
        // swaps in a placeholder whose size() is 0, so the check below goes to the toast branch
        // instead of dereferencing null.
        if(detailsesList==null) {
            useEmptyList();
        }
        // Example: two rows of type "1" give size 2, so their imageurl values are copied into
        // arrayList in query order and shown as one row of two cells.
        if (detailsesList.size() > 0) {
            Log.d("Check5875", "yes" + detailsesList.size());
            urlmodelnew = new ArrayList<>();
            // A view created again on the same fragment instance starts from an empty list.
            arrayList.clear();
            for (int i = 0; i <detailsesList.size(); i++) {
                String url = detailsesList.get(i).imageurl;
                arrayList.add(url);
            }
            recyclerView.setLayoutManager(layoutManager);
            RecyclerAdapterImage adapter= new RecyclerAdapterImage(getActivity(),arrayList,"");
            recyclerView.setAdapter(adapter);
        } else {
            // With no rows the RecyclerView gets no layout manager or adapter, so it stays blank
            // behind the toast.
            Toast.makeText(getActivity(), "Need 1st time internet Connection", Toast.LENGTH_LONG).show();
        }

        // Added whether or not rows exist; an empty grid has no cells to tap.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Intent intent=new Intent(getContext(), ViewPagerOnlineAcivity.class);
                intent.putStringArrayListExtra("data", arrayList);
                // The position is sent as text, e.g. the third cell gives "2"; the title is the
                // activity title set from name above.
                intent.putExtra("key1",""+position);
                intent.putExtra("title",""+getActivity().getTitle());
                startActivity(intent);
            }
            @Override
            public void onLongClick(View view, int position) {

            }
        }));



        return view;
    }

    /**
     * Stores the three values in the arguments bundle, which onCreate reads back, also after the
     * system recreates the fragment.
     */
    public static OfflineFragment newInstance(String name,String type,String id) {
        OfflineFragment fragment = new OfflineFragment();
        Bundle args = new Bundle();
        args.putString("name",name);
        args.putString("type",type);
        args.putString("id",id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            name = getArguments().getString("name");
            type = getArguments().getString("type");
            id = getArguments().getString("id");

        }
        // Sets up the global Universal Image Loader with default settings from the activity
        // context, and does so on every onCreate of this fragment.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity()));
    }

    /**
     * Returns the cached helper, acquiring it from OpenHelperManager only on the first call after
     * creation or after onDestroy.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
        }

        return databaseHelper;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only when getHelper actually acquired a helper, which keeps OpenHelperManager's
        // reference count balanced; nulling the field lets a later getHelper acquire afresh.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * Replaces detailsesList with an anonymous List whose size() is 0. onCreateView calls only
     * size() on it, so the other methods just return fixed values or null, or do nothing, and the
     * list never holds elements.
     */
    void useEmptyList()
    {
      detailsesList= new List<UrlDetails>() {
          @Override
          public int size() {
              return 0;
          }

          @Override
          public boolean isEmpty() {
              return false;
          }

          @Override
          public boolean contains(Object o) {
              return false;
          }

          @NonNull
          @Override
          public Iterator<UrlDetails> iterator() {
              return null;
          }

          @NonNull
          @Override
          public Object[] toArray() {
              return new Object[0];
          }

          @NonNull
          @Override
          public <T> T[] toArray(@NonNull T[] a) {
              return null;
          }

          @Override
          public boolean add(UrlDetails urlDetails) {
              return false;
          }

          @Override
          public boolean remove(Object o) {
              return false;
          }

          @Override
          public boolean containsAll(@NonNull Collection<?> c) {
              return false;
          }

          @Override
          public boolean addAll(@NonNull Collection<? extends UrlDetails> c) {
              return false;
          }

          @Override
          public boolean addAll(int index, @NonNull Collection<? extends UrlDetails> c) {
              return false;
          }

          @Override
          public boolean removeAll(@NonNull Collection<?> c) {
              return false;
          }

          @Override
          public boolean retainAll(@NonNull Collection<?> c) {
              return false;
          }

          @Override
          public void replaceAll(UnaryOperator<UrlDetails> operator) {

          }

          @Override
          public void sort(Comparator<? super UrlDetails> c) {

          }

          @Override
          public void clear() {

          }

          @Override
          public UrlDetails get(int index) {
              return null;
          }

          @Override
          public UrlDetails set(int index, UrlDetails element) {
              return null;
          }

          @Override
          public void add(int index, UrlDetails element) {

          }

          @Override
          public UrlDetails remove(int index) {
              return null;
          }

          @Override
          public int indexOf(Object o) {
              return 0;
          }

          @Override
          public int lastIndexOf(Object o) {
              return 0;
          }

          @NonNull
          @Override
          public ListIterator<UrlDetails> listIterator() {
              return null;
          }

          @NonNull
          @Override
          public ListIterator<UrlDetails> listIterator(int index) {
              return null;
          }

          @NonNull
          @Override
          public List<UrlDetails> subList(int fromIndex, int toIndex) {
              return null;
          }

          @Override
          public Spliterator<UrlDetails> spliterator() {
              return null;
          }
      };
    }

}
