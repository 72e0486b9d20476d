/*
 * Tests the settings screen and the disclaimer it leads to. The view with id dateFormat opens the
 * theme dialog. A chosen theme is stored as a string under "CheckDateFormat" in the
 * "CurrDateFormat" preferences, and the settings screen then finishes and starts Main2Activity.
 * Cancelling stores nothing and starts nothing. The disclaimer's contact view starts a chooser
 * around a mailto intent.
 */
package com.alvaza.drawingscenery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.alvaza.drawingscenery.Activity.IdeasActivity;
import com.alvaza.drawingscenery.Activity.Main2Activity;
import com.alvaza.drawingscenery.Activity.SettingsActivity;
import com.alvaza.drawingscenery.Activity.WebprivcyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {

    static AlertDialog openThemePicker(SettingsActivity settings) {
        settings.findViewById(R.id.dateFormat).performClick();
        // The latest dialog is cast to the androidx AlertDialog so its buttons and views can be
        // reached.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void chosenThemeIsSavedAndTheRelaunchedAppTakesIt() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        openThemePicker(settings).findViewById(R.id.blueTheme).performClick();

        // The blue choice is stored as the string "6", not as a number.
        assertEquals("6", settings.getSharedPreferences("CurrDateFormat", Context.MODE_PRIVATE).getString("CheckDateFormat", null));
        assertTrue(settings.isFinishing());
        Main2Activity relaunched = open(nextStarted(settings, Main2Activity.class));
        int blue = settings.getColor(R.color.Blue);
        // Both the relaunched main screen and a newly built IdeasActivity read the stored theme,
        // so both status bars are Blue.
        assertEquals(blue, relaunched.getWindow().getStatusBarColor());
        assertEquals(blue, Robolectric.buildActivity(IdeasActivity.class).setup().get().getWindow().getStatusBarColor());
    }

    @Test
    public void cancelStoresNothingAndHelpOpensTheDisclaimer() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        openThemePicker(settings).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dialog's dismissal run before the preferences and the started intents
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.getSharedPreferences("CurrDateFormat", Context.MODE_PRIVATE).contains("CheckDateFormat"));
        assertFalse(settings.isFinishing());
        // A null next intent means cancelling started no screen.
        assertEquals(null, shadowOf(settings).getNextStartedActivity());

        settings.findViewById(R.id.helpMe).performClick();
        assertTrue(open(nextStarted(settings, WebprivcyActivity.class)) instanceof WebprivcyActivity);
    }

    @Test
    public void disclaimerContactStartsAMailChooser() {
        WebprivcyActivity disclaimer = Robolectric.buildActivity(WebprivcyActivity.class).setup().get();
        disclaimer.findViewById(R.id.contact).performClick();
        Intent chooser = shadowOf(disclaimer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The scheme check is enough to show the mail intent is addressed through mailto.
        assertEquals("mailto", mail.getData().getScheme());
    }
}
