/*
 * Shows a themed screen that hosts a GridViewFragment. onCreate applies the stored colour theme
 * before the superclass call, sets up a toolbar with an up arrow and tints the status bar. It then
 * passes the url parameter, title and check flag from the launching Intent into a new fragment
 * placed in the layout's placeholder.
 */
package com.alvaza.drawingscenery.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alvaza.drawingscenery.Fragment.GridViewFragment;
import com.alvaza.drawingscenery.R;

public class GridViewAcivity extends AppCompatActivity {

    /**
     * Shared-preferences file holding the theme choice; IdeasActivity reads the same file and key,
     * so both screens follow one setting.
     */
    public String themePreferences = "CurrDateFormat";
    public String   appTheme;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The stored theme index is kept as text, and with nothing saved it falls back to "12",
        // which selects Grey below. Values outside 0 to 14 match no branch and leave the
        // activity's default theme in place.
        appTheme = getApplication().getSharedPreferences(themePreferences, getApplicationContext().MODE_PRIVATE).getString("CheckDateFormat", "12");
        if (appTheme.equals("0")) {
            setTheme(R.style.Black);
        } else if (appTheme.equals("1")) {
            setTheme(R.style.Orange);
        } else if (appTheme.equals("2")) {
            setTheme(R.style.Golden);
        } else if (appTheme.equals("3")) {
            setTheme(R.style.LightGreen);
        } else if (appTheme.equals("4")) {
            setTheme(R.style.DarkGreen);
        } else if (appTheme.equals("5")) {
            setTheme(R.style.Red);
        } else if (appTheme.equals("6")) {
            setTheme(R.style.Blue);
        } else if (appTheme.equals("7")) {
            setTheme(R.style.Purple);
        } else if (appTheme.equals("8")) {
            setTheme(R.style.Brown);
        } else if (appTheme.equals("9")) {
            setTheme(R.style.LightBlue);
        } else if (appTheme.equals("10")) {
            setTheme(R.style.Magenta);
        } else if (appTheme.equals("11")) {
            setTheme(R.style.RedOrange);
        } else if (appTheme.equals("12")) {
            setTheme(R.style.Grey);
        } else if (appTheme.equals("13")) {
            setTheme(R.style.Silver);
        } else if (appTheme.equals("14")) {
            setTheme(R.style.LightRed);
        }

        // setTheme runs before super.onCreate and setContentView so the layout inflated next is
        // built with the chosen style.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_view_acivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //For Status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The colour is the chosen theme's colorPrimaryDark, taken through the static helper
            // in IdeasActivity, so the bar matches the theme set above.
            window.setStatusBarColor(IdeasActivity.getThemeAccentColor(GridViewAcivity.this));
        }

        Intent I = getIntent();
        String urlParameter=I.getStringExtra("urlParameter");
        String title=I.getStringExtra("title");
        toolbar.setTitle(title);
        String check=I.getStringExtra("check");

        Log.d("check4512",""+title);


        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // Concatenation turns a missing urlParameter extra into the text null rather than a null
        // reference, while title and check pass through unchanged, null included.
        Fragment fragment = GridViewFragment.newInstance(""+urlParameter,title,check);
        // replace runs on every onCreate, so after a recreation such as rotation a fresh fragment
        // takes the placeholder.
        t.replace(R.id.your_placeholder, fragment);
        t.commit();

    }
    @Override
    public boolean onSupportNavigateUp() {
        Log.d("check85", "yes");
        // The up arrow is routed to the back action, and returning true reports the navigation as
        // handled.
        onBackPressed();
        return true;
    }
}
