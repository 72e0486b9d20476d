/*
 * Tests the picture flow from the Mountains grid through the pager, favourites grid and favourite
 * screen, plus the offline list. Helpers build on one another: tapInMountains opens the category
 * and taps a cell, and starThirdPicture uses it to open the pager and star a page. The tests then
 * read the rows the screens wrote through the ORMLite helper returned by database(). Expected urls
 * come from picture(), so they follow the server address set in the "server" system property.
 */
package com.alvaza.drawingscenery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.drawingscenery.Activity.FavActivity;
import com.alvaza.drawingscenery.Activity.GridViewAcivity;
import com.alvaza.drawingscenery.Activity.IdeasActivity;
import com.alvaza.drawingscenery.Activity.OfflineActivity;
import com.alvaza.drawingscenery.Activity.ViewPagerOnlineAcivity;
import com.alvaza.drawingscenery.Activity.gridViewFavActivity;
import com.alvaza.drawingscenery.data.DatabaseHelper;
import com.alvaza.drawingscenery.data.DesignDetails;
import com.alvaza.drawingscenery.data.UrlDetails;
import com.alvaza.drawingscenery.other.ImageViewTouchViewPager;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PictureTest extends AppTestSupport {

    static DatabaseHelper database() {
        return OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
    }

    /**
     * The folder name's space is encoded as %20; picture(3) gives the server address plus
     * "/DIYcarft/scenery%20ideas/ready/Mountains/3.jpg".
     */
    static String picture(int number) {
        return System.getProperty("server") + "/DIYcarft/scenery%20ideas/ready/Mountains/" + number + ".jpg";
    }

    /** Shows the Mountains grid and taps its picture at the position, as a user does. */
    static Intent tapInMountains(int position) {
        GridViewAcivity gridScreen = openCategory("Mountains");
        tap(gridScreen.findViewById(R.id.recyclerView), position);
        // Returns the intent rather than an opened screen, so a caller can open it or, as the
        // offline test does, only trigger the visit.
        return nextStarted(gridScreen, ViewPagerOnlineAcivity.class);
    }

    /** Opens the pager at the second picture, shows the third and stars it. */
    static void starThirdPicture() {
        ViewPagerOnlineAcivity pager = open(tapInMountains(1));
        ImageViewTouchViewPager pages = pager.findViewById(R.id.pager);
        assertEquals("Mountains", pager.getSupportActionBar().getTitle());
        // Tapping position 1 opens the pager on that index, the second picture; setCurrentItem(2)
        // then moves to the third, picture(3).
        assertEquals(1, pages.getCurrentItem());
        pages.setCurrentItem(2);
        // The star is clicked only after the pager's last child ImageView has a drawable.
        waitFor(() -> ((ImageView) pages.getChildAt(pages.getChildCount() - 1)).getDrawable() != null);
        pager.findViewById(R.id.star).performClick();
    }

    static RecyclerView favouritesGrid(gridViewFavActivity favourites) {
        RecyclerView grid = favourites.findViewById(R.id.recyclerView);
        TextView empty = favourites.findViewById(R.id.emptytext);
        // Waits for either outcome, a set adapter or a non-empty empty-text. The grid is returned
        // either way, so with no favourites its adapter may still be null.
        waitFor(() -> grid.getAdapter() != null || empty.getText().length() > 0);
        return grid;
    }

    /** Answers the dialog on screen; its answer reaches the app through the main looper. */
    static void answerDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagerStarAddsTheShownPictureToTheFavourites() throws Exception {
        starThirdPicture();
        List<DesignDetails> rows = database().getDesignDao().queryForAll();
        // Starring alone creates one row, marked fav, with an empty imageaddress: no file has been
        // saved yet.
        assertEquals(1, rows.size());
        assertEquals(picture(3), rows.get(0).imageurl);
        assertTrue(rows.get(0).fav);
        assertEquals("", rows.get(0).imageaddress);

        // A picture already saved (a row with fav false) is starred in place, not added twice.
        database().getDesignDao().create(new DesignDetails(picture(2), "/saved/2.jpg", false));
        ViewPagerOnlineAcivity pager = open(tapInMountains(1));
        pager.findViewById(R.id.star).performClick();
        // Two rows: picture 3 from the first star, and picture 2, whose existing row was updated
        // rather than duplicated.
        assertEquals(2, database().getDesignDao().queryForAll().size());
        // Queries by the column name "image url", space included, as the table defines it.
        assertTrue(database().getDesignDao().queryForEq("image url", picture(2)).get(0).fav);
    }

    @Test
    public void favouritesGridListsStarredPicturesDownloadingTheirFile() throws Exception {
        starThirdPicture();
        // setup() drives the activity through create, start and resume.
        gridViewFavActivity favourites = Robolectric.buildActivity(gridViewFavActivity.class).setup().get();
        assertEquals(1, favouritesGrid(favourites).getAdapter().getItemCount());
        // Opening the favourites grid fills imageaddress with a non-empty file in the public
        // "Drawing Ideas" directory.
        File saved = new File(database().getDesignDao().queryForAll().get(0).imageaddress);
        assertTrue(saved.length() > 0);
        assertEquals(Environment.getExternalStoragePublicDirectory("Drawing Ideas"), saved.getParentFile());
    }

    @Test
    public void favouritesGridWithoutFavouritesSaysSo() {
        gridViewFavActivity favourites = Robolectric.buildActivity(gridViewFavActivity.class).setup().get();
        favouritesGrid(favourites);
        assertEquals(favourites.getString(R.string.favempty), ((TextView) favourites.findViewById(R.id.emptytext)).getText().toString());
    }

    @Test
    public void favouriteIsSavedSharedAndRemovedOnlyOnYes() throws Exception {
        // Write permission is granted before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        starThirdPicture();
        gridViewFavActivity favourites = Robolectric.buildActivity(gridViewFavActivity.class).setup().get();
        tap(favouritesGrid(favourites), 0);
        FavActivity fav = open(nextStarted(favourites, FavActivity.class));

        fav.findViewById(R.id.dwonload).performClick();
        // The toast after the download click is read as the path of the saved file, which must
        // exist and sit in "Drawing Ideas".
        File saved = new File(ShadowToast.getTextOfLatestToast());
        assertTrue(saved.length() > 0);
        assertEquals(Environment.getExternalStoragePublicDirectory("Drawing Ideas"), saved.getParentFile());

        fav.findViewById(R.id.share).performClick();
        // Sharing wraps a send intent in a chooser. The inner intent carries the store link as
        // text and an image stream whose first byte is 0xFF, as every JPEG's is.
        Intent chooser = shadowOf(fav).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://play.google.com/store/apps/details?id=com.alvaza.drawingscenery", share.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(0xFF, fav.getContentResolver().openInputStream(image).read());

        fav.findViewById(R.id.star).performClick();
        // The negative answer keeps the favourite and the screen; the positive one below clears
        // fav, finishes the screen and starts the favourites grid again, which then shows the
        // empty text.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(database().getDesignDao().queryForAll().get(0).fav);
        assertFalse(fav.isFinishing());

        fav.findViewById(R.id.star).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(database().getDesignDao().queryForAll().get(0).fav);
        assertTrue(fav.isFinishing());
        gridViewFavActivity rebuilt = open(nextStarted(fav, gridViewFavActivity.class));
        favouritesGrid(rebuilt);
        assertEquals(rebuilt.getString(R.string.favempty), ((TextView) rebuilt.findViewById(R.id.emptytext)).getText().toString());
    }

    @Test
    public void offlineListShowsPicturesSeenOnlineOnce() throws Exception {
        tapInMountains(0);
        tapInMountains(0);
        List<UrlDetails> rows = database().getUrlDao().queryForAll();
        // Visiting the same picture twice still leaves four rows, so the second visit adds none;
        // the first row's type is "1".
        assertEquals(4, rows.size());
        assertEquals("1", rows.get(0).type);

        OfflineActivity offline = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        assertEquals(4, ((RecyclerView) offline.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Shown again, the screen lists each picture once.
        recreateFragmentView(offline);
        RecyclerView grid = offline.findViewById(R.id.recyclerView);
        assertEquals(4, grid.getAdapter().getItemCount());
        tap(grid, 2);
        Intent pager = nextStarted(offline, ViewPagerOnlineAcivity.class);
        // "key1" carries the tapped position as a string, and "data" the whole url list, where
        // index 2 is picture(3).
        assertEquals("2", pager.getStringExtra("key1"));
        assertEquals(picture(3), pager.getStringArrayListExtra("data").get(2));
    }

    @Test
    public void offlineButtonWithNothingSeenYetAsksForAConnection() {
        // With the server down nothing has been stored, so the offline screen shows the connection
        // toast.
        server.stop();
        IdeasActivity ideas = Robolectric.buildActivity(IdeasActivity.class).setup().get();
        waitFor(() -> ideas.findViewById(R.id.offline).isShown());
        ideas.findViewById(R.id.offline).performClick();
        open(nextStarted(ideas, OfflineActivity.class));
        assertEquals("Need 1st time internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
