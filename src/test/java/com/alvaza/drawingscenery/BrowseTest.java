/*
 * Tests the browse path against the content server: the ideas list the server sends, a category's
 * picture grid, the pager the grid opens, loads cut short by leaving a screen, and the retry shown
 * when the server does not answer. Each test starts from AppTestSupport's running server and
 * launcher. The checked counts follow the server's data directory: two categories, with four
 * pictures in Mountains.
 */
package com.alvaza.drawingscenery;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.drawingscenery.Activity.GridViewAcivity;
import com.alvaza.drawingscenery.Activity.IdeasActivity;
import com.alvaza.drawingscenery.Activity.ViewPagerOnlineAcivity;

import contentserver.ContentServer;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends AppTestSupport {

    @Test
    public void categoriesComeFromTheServerAndOpenTheirGrid() {
        IdeasActivity ideas = Robolectric.buildActivity(IdeasActivity.class).setup().get();
        RecyclerView list = ideas.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Mountains", textAt(list, 0, R.id.name));
        assertEquals("River", textAt(list, 1, R.id.name));
        tap(list, 1);
        Intent grid = nextStarted(ideas, GridViewAcivity.class);
        // The path is the fixed ideas prefix plus the tapped name; position 1 gives River.
        assertEquals("DIYcarft/scenery ideas/ready/River", grid.getStringExtra("urlParameter"));
        assertEquals("River", grid.getStringExtra("title"));
    }

    @Test
    public void categoryGridShowsItsPicturesAndOpensThePagerAtTheTappedOne() {
        GridViewAcivity gridScreen = openCategory("Mountains");
        RecyclerView grid = gridScreen.findViewById(R.id.recyclerView);
        assertEquals(4, grid.getAdapter().getItemCount());

        tap(grid, 1);
        Intent pager = nextStarted(gridScreen, ViewPagerOnlineAcivity.class);
        // key1 carries the tapped index as text: "1" for the second cell.
        assertEquals("1", pager.getStringExtra("key1"));
        assertEquals("Mountains", pager.getStringExtra("title"));
        // The space in the folder name comes back as %20 in each url, and the base follows the
        // server property set for each test.
        String base = System.getProperty("server") + "/DIYcarft/scenery%20ideas/ready/Mountains/";
        assertEquals(Arrays.asList(base + "1.jpg", base + "2.jpg", base + "3.jpg", base + "4.jpg"),
                pager.getStringArrayListExtra("data"));

        // The fourth picture is one that tries an interstitial first: with none loaded the pager
        // opens at once.
        tap(grid, 3);
        assertEquals("3", nextStarted(gridScreen, ViewPagerOnlineAcivity.class).getStringExtra("key1"));
    }

    @Test
    public void categoriesLoadAgainAfterLeavingMidLoadAndListOnceWhenShownAgain() throws Exception {
        IdeasActivity ideas = leaveDuringLoadAndReturn(IdeasActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IdeasActivity.class));
        // The count is two, not four, after the return: the load left running during the silent
        // stretch added no rows, and the new load listed the categories once.
        assertEquals(2, loadedList(ideas, R.id.list).getAdapter().getItemCount());
        recreateFragmentView(ideas);
        // Recreating the fragment's view runs its setup again; the count staying at two shows the
        // rows are not appended a second time.
        assertEquals(2, loadedList(ideas, R.id.list).getAdapter().getItemCount());
    }

    @Test
    public void categoryGridLoadsAgainAfterLeavingMidLoadAndListsOnceWhenShownAgain() throws Exception {
        GridViewAcivity gridScreen = leaveDuringLoadAndReturn(GridViewAcivity.class, categoryIntent("Mountains"));
        assertEquals(4, loadedList(gridScreen, R.id.recyclerView).getAdapter().getItemCount());
        recreateFragmentView(gridScreen);
        assertEquals(4, loadedList(gridScreen, R.id.recyclerView).getAdapter().getItemCount());
    }

    @Test
    public void noAnswerShowsRetryAndOfflineAndRetryListsOnceTheServerIsBack() throws Exception {
        // The port is kept so the server can restart where the app's server property already
        // points.
        int port = server.getPort();
        server.stop();
        IdeasActivity ideas = Robolectric.buildActivity(IdeasActivity.class).setup().get();
        TextView message = ideas.findViewById(R.id.nointernet);
        View retry = ideas.findViewById(R.id.retry);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        // The text is compared exactly, trailing space included.
        assertEquals("Too Slow Internet Connectivity ", message.getText().toString());
        assertEquals(View.VISIBLE, ideas.findViewById(R.id.offline).getVisibility());

        server = ContentServer.start(port, new File("stubs/contentserver/data"));
        retry.performClick();
        RecyclerView list = ideas.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // After a good load, the retry button is hidden again.
        assertEquals(View.GONE, retry.getVisibility());
    }
}
