/*
 * Handles a broadcast by reading the url saved under key "name" in the "nofication" preferences,
 * looking up NoficationUrlDetails rows with that url and, when any match, setting their type to
 * "0". The DatabaseHelper comes from OpenHelperManager through getHelper and is released at the
 * end of onReceive, so each broadcast balances its own get and release. If the lookup throws, a
 * null detailsList is replaced by the list from useEmptyList, which reports size 0, so no update
 * runs.
 */
package com.alvaza.drawingscenery.nofications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alvaza.drawingscenery.data.DatabaseHelper;
import com.alvaza.drawingscenery.data.NoficationUrlDetails;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.UnaryOperator;

public class MyBroadcastReceiver extends BroadcastReceiver{
    /**
     * Set by getHelper and cleared after release in onReceive, so a later broadcast fetches the
     * helper again.
     */
    private DatabaseHelper databaseHelper = null;
    Context context;
    private Dao<NoficationUrlDetails, Integer> notificationUrlDao;
    /**
     * Kept as a field so that useEmptyList can replace it.
     */
    private List<NoficationUrlDetails> detailsList;

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.e("check555", "dissmissed");

        // When nothing is stored, the default "No name defined" is used as the url and matches
        // only a row stored with exactly that text.
        SharedPreferences sharedPreferences= context.getSharedPreferences("nofication", Context.MODE_PRIVATE);
        String url=  sharedPreferences.getString("name","No name defined");
        // Must be assigned before getHelper, which hands this field to OpenHelperManager.
        this.context = context;
        try {
            // Any exception from getting the DAO or running the query goes to the catch below,
            // leaving notificationUrlDao or detailsList unset.
            notificationUrlDao = getHelper().getNoficationUrlDao();
            QueryBuilder<NoficationUrlDetails, Integer> queryBuilder = notificationUrlDao.queryBuilder();
            // Prepending an empty string turns a null url into the text "null".
            queryBuilder.where().eq("url", ""+url);
            PreparedQuery<NoficationUrlDetails> preparedQuery = queryBuilder.prepare();

            detailsList = notificationUrlDao.query(preparedQuery);
            Log.d("check5551",""+detailsList.size());
        } catch (Exception e) {
            Log.d("check5", ""+e);
        }
        // detailsList is only null when the query did not finish. Without this step, the size
        // check below would throw.
        if(detailsList == null){
            useEmptyList();
        }
        // Zero matches means there is nothing to mark.
        if (detailsList.size()==0){
            Log.d("check5", "null");

        } else if (detailsList.size()>0){

            // This branch needs a successful query, so notificationUrlDao is already set here.
            try {

                UpdateBuilder<NoficationUrlDetails, Integer> updateBuilder = notificationUrlDao.updateBuilder();
                // The update matches on url without the string conversion used in the query. It
                // changes every row with this url in the table at the time of the update, not just
                // the rows counted above.
                updateBuilder.where().eq("url", url);
                // mark the matching notification entries with type "0"
                updateBuilder.updateColumnValue("type", "0");
                updateBuilder.update();

            } catch (Exception e) {
                // update failures are ignored
            }
        }
        // Releases only when getHelper returned a helper during this call.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }

    }
    /**
     * Helper is obtained once per receiver instance and released at the end of onReceive.
     */
    private DatabaseHelper getHelper() {
        // OpenHelperManager counts each getHelper call, and the releaseHelper in onReceive
        // balances it.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return databaseHelper;
    }
    // replaces a missing query result with an always-empty list
    void useEmptyList() {
        // Anonymous List that onReceive reads only through size, which is 0, so it always takes
        // the no-match branch.
        detailsList = new List<NoficationUrlDetails>() {
            @Override
            public void add(int i, NoficationUrlDetails noficationUrlDetails) {

            }

            @Override
            public boolean add(NoficationUrlDetails noficationUrlDetails) {
                // Added elements are dropped and the call reports false, so the size stays 0.
                return false;
            }

            @Override
            public boolean addAll(int i, @NonNull Collection<? extends NoficationUrlDetails> collection) {
                return false;
            }

            @Override
            public boolean addAll(@NonNull Collection<? extends NoficationUrlDetails> collection) {
                return false;
            }

            @Override
            public void clear() {

            }

            @Override
            public boolean contains(Object o) {
                return false;
            }

            @Override
            public boolean containsAll(@NonNull Collection<?> collection) {
                return false;
            }

            @Override
            public NoficationUrlDetails get(int i) {
                return null;
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @NonNull
            @Override
            public Iterator<NoficationUrlDetails> iterator() {
                return null;
            }

            @Override
            public int lastIndexOf(Object o) {
                return 0;
            }

            @NonNull
            @Override
            public ListIterator<NoficationUrlDetails> listIterator() {
                return null;
            }

            @NonNull
            @Override
            public ListIterator<NoficationUrlDetails> listIterator(int i) {
                return null;
            }

            @Override
            public NoficationUrlDetails remove(int i) {
                return null;
            }

            @Override
            public boolean remove(Object o) {
                return false;
            }

            @Override
            public boolean removeAll(@NonNull Collection<?> collection) {
                return false;
            }

            @Override
            public void replaceAll(UnaryOperator<NoficationUrlDetails> unaryOperator) {

            }

            @Override
            public boolean retainAll(@NonNull Collection<?> collection) {
                return false;
            }

            @Override
            public NoficationUrlDetails set(int i, NoficationUrlDetails noficationUrlDetails) {
                return null;
            }

            @Override
            public int size() {
                // This is the value the size check in onReceive depends on.
                return 0;
            }

            @Override
            public void sort(Comparator<? super NoficationUrlDetails> comparator) {

            }

            @Override
            public Spliterator<NoficationUrlDetails> spliterator() {
                return null;
            }

            @NonNull
            @Override
            public List<NoficationUrlDetails> subList(int i, int i1) {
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
        };
    }

}
