package com.alvaza.drawingscenery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.drawingscenery.Activity.GridViewAcivity;
import com.alvaza.drawingscenery.Activity.Main2Activity;
import com.alvaza.drawingscenery.Check.Adcheck;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the content server stand-in on a free loopback port for each test, points the app at it
 * and starts the app at its launcher; afterwards resets the process-wide state that the app keeps
 * in statics.
 */
public abstract class AppTestSupport {

    protected ContentServer server;
    protected Main2Activity main;
    /** Takes connections and never answers them, so that a load stays running. */
    protected ServerSocket silent;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; getPort reports the one chosen.
        server = ContentServer.start(0, new File("stubs/contentserver/data"));
        // Set before the launcher is built, since its image downloader follows this setting.
        System.setProperty("server", "http://127.0.0.1:" + server.getPort());
        // Building the launcher initialises the ImageLoader that every picture screen relies on.
        main = Robolectric.buildActivity(Main2Activity.class).setup().get();
    }

    @After
    public void resetState() throws IOException {
        // Null when start threw in @Before.
        if (server != null) {
            server.stop();
        }
        if (silent != null) {
            silent.close();
        }
        System.clearProperty("server");
        // Destroyed so the next test's launcher can init it with its own setup; init on a loader
        // already set up keeps the old configuration.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        // Clears ORMLite's static helper, so the next test opens a helper for its own database.
        OpenHelperManager.setHelper(null);
        // The flag is static and would otherwise leak into the next test.
        Adcheck.setPaidadcheck(false);
    }

    /**
     * Starts the screen while the server is silent, so its load is still running when the user
     * leaves it; then, with the server answering again, the user returns to it.
     */
    protected <T extends Activity> T leaveDuringLoadAndReturn(Class<T> screen, Intent intent) throws IOException {
        // With a backlog of 50 the system accepts connections, but nothing ever reads them, so
        // each request hangs.
        silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("server", "http://127.0.0.1:" + silent.getLocalPort());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Left while the request to the silent socket is still waiting.
        controller.pause().stop();
        // Switched back before the restart, so the reload goes to the answering server.
        System.setProperty("server", "http://127.0.0.1:" + server.getPort());
        return controller.restart().resume().get();
    }

    /** Takes the screen's fragment away and puts it back, which creates its view again. */
    public static void recreateFragmentView(AppCompatActivity screen) {
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.your_placeholder);
        // commitNow applies each step at once: detach destroys the fragment's view, attach creates
        // it again, and the fragment instance stays.
        screen.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        screen.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    /** Runs the main looper, letting time pass, until the condition holds (20 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Advances the main looper's clock by 50 ms so delayed tasks, such as load timeouts,
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            SystemClock.sleep(0);
            try {
                // Real time lets background threads, such as network loads, make progress.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the list's item at the position as a finger would: down and up at its centre. */
    public static void tap(RecyclerView list, int position) {
        // Waits until the item is bound and laid out, since it has no view before that.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View child = list.findViewHolderForAdapterPosition(position).itemView;
        // Coordinates are relative to the list, as dispatchTouchEvent expects; a child at left 0
        // and width 200 gives x 100.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up 10 ms after down, well inside the tap timeout, so GestureDetector sees a single tap
        // and no long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The text of the view with the id in the list's item at the position. */
    public static String textAt(RecyclerView list, int position, int id) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The screen's list, once a load has given it an adapter. */
    public static RecyclerView loadedList(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // The adapter is set only when a load has finished.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** What the ideas screen sends to open a category's grid. */
    public static Intent categoryIntent(String category) {
        // These extras must match what the ideas screen sends; BrowseTest checks them against a
        // real tap.
        return new Intent(RuntimeEnvironment.getApplication(), GridViewAcivity.class)
                .putExtra("urlParameter", "DIYcarft/scenery ideas/ready/" + category)
                .putExtra("title", category).putExtra("check", "1");
    }

    /** Opens a category's grid as the ideas screen does, and waits for its pictures. */
    public static GridViewAcivity openCategory(String category) {
        GridViewAcivity gridScreen = open(categoryIntent(category));
        loadedList(gridScreen, R.id.recyclerView);
        return gridScreen;
    }

    /** The next activity that the screen started, checked to be of the expected class. */
    public static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The cast is unchecked; a component of another type shows up only when the result is
            // used.
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
