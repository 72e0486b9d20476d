/*
 * Checks the launcher screen held in the inherited main field. When the test runs, the image
 * loader is already initialised and the status bar uses the Grey theme colour. Each of the four
 * buttons, ideas, video, favourite and settings, then starts its own screen, which is opened from
 * the recorded intent.
 */
package com.alvaza.drawingscenery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvaza.drawingscenery.Activity.IdeasActivity;
import com.alvaza.drawingscenery.Activity.SettingsActivity;
import com.alvaza.drawingscenery.Activity.gridViewFavActivity;
import com.alvaza.drawingscenery.Activity.videoActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void launcherOpensEachOfItsFourScreens() {
        assertTrue(ImageLoader.getInstance().isInited());
        // Themed as the other screens: with no theme chosen yet, Grey.
        assertEquals(main.getColor(R.color.Grey), main.getWindow().getStatusBarColor());

        main.findViewById(R.id.ideas).performClick();
        assertTrue(open(nextStarted(main, IdeasActivity.class)) instanceof IdeasActivity);
        main.findViewById(R.id.video).performClick();
        assertTrue(open(nextStarted(main, videoActivity.class)) instanceof videoActivity);
        main.findViewById(R.id.favourite).performClick();
        assertTrue(open(nextStarted(main, gridViewFavActivity.class)) instanceof gridViewFavActivity);
        main.findViewById(R.id.settings).performClick();
        // Comparing getClass() rather than instanceof rejects any subclass of SettingsActivity.
        assertEquals(SettingsActivity.class, open(nextStarted(main, SettingsActivity.class)).getClass());
    }
}
