/*
 * Checks the ad banner on three screens. Without the paid flag, each screen's banner_container
 * holds one AdView once its loads settle. With the flag set before the screens start, every
 * container stays empty.
 */
package com.alvaza.drawingscenery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.alvaza.drawingscenery.Activity.IdeasActivity;
import com.alvaza.drawingscenery.Activity.gridViewFavActivity;
import com.alvaza.drawingscenery.Activity.videoActivity;
import com.alvaza.drawingscenery.Check.Adcheck;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestSupport {

    /**
     * setup drives the screen to resumed, and idling the main looper runs any work posted
     * meanwhile, so the banner is in place before the container is read.
     */
    static ViewGroup banner(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.banner_container);
    }

    @Test
    public void freeScreensAddTheBannerTheFacebookErrorFallingBackToAdMob() {
        assertTrue(banner(IdeasActivity.class).getChildAt(0) instanceof AdView);
        assertTrue(banner(gridViewFavActivity.class).getChildAt(0) instanceof AdView);
        // videoActivity tries Facebook first; its load ends in an error and AdMob takes its place.
        ViewGroup video = banner(videoActivity.class);
        // A count of exactly one shows the replacement banner does not sit beside another view.
        assertEquals(1, video.getChildCount());
        assertTrue(video.getChildAt(0) instanceof AdView);
    }

    @Test
    public void paidFlagLeavesEveryBannerEmpty() {
        // The flag is set before the screens are built; resetState in AppTestSupport clears it, so
        // the other tests run without it.
        Adcheck.setPaidadcheck(true);
        assertEquals(0, banner(IdeasActivity.class).getChildCount());
        assertEquals(0, banner(gridViewFavActivity.class).getChildCount());
        assertEquals(0, banner(videoActivity.class).getChildCount());
    }
}
