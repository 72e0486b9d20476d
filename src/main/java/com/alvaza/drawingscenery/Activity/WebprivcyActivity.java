/*
 * Shows the disclaimer screen in the theme stored under "CheckDateFormat", with a toolbar whose up
 * arrow acts as back. A contact button opens a chooser of email apps addressed for feedback.
 */
package com.alvaza.drawingscenery.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alvaza.drawingscenery.R;

public class WebprivcyActivity extends AppCompatActivity  {
    public String appTheme;
    public String themePreferences = "CurrDateFormat";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is chosen before super.onCreate so the window and inflated layout use it. The
        // default "12" gives Grey, and an unmatched code keeps the existing theme.
        SharedPreferences MyPrefs = getApplication().getSharedPreferences(themePreferences, Context.MODE_PRIVATE);
        appTheme = MyPrefs.getString("CheckDateFormat", "12");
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

        } else if (appTheme.equals("8")) { setTheme(R.style.Brown);

        } else if (appTheme.equals("9")) { setTheme(R.style.LightBlue);

        } else if (appTheme.equals("10")) { setTheme(R.style.Magenta);

        } else if (appTheme.equals("11")) { setTheme(R.style.RedOrange);

        } else if (appTheme.equals("12")) { setTheme(R.style.Grey);

        } else if (appTheme.equals("13")) { setTheme(R.style.Silver);

        } else if (appTheme.equals("14")) { setTheme(R.style.LightRed);

        }

        super.onCreate(savedInstanceState);
        // Sets the activity title; the toolbar installed below gets the same string set again on
        // its own view.
        setTitle(R.string.Disclaimer);


        // Status bar colouring needs API 21, and the flag lets the window draw the bar background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(IdeasActivity.getThemeAccentColor(this));
        }


        // The toolbar and contact button exist only after this inflation, so lookups must follow
        // it.
        setContentView(R.layout.layout_privacy_policy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle(R.string.Disclaimer);
        Button contact = findViewById(R.id.contact);

        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto URI limits the targets to email apps. The chooser
                // lets the user pick one each time instead of using a saved default.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto: feedback@mail.example"));
                startActivity(Intent.createChooser(intent, "Send feedback"));
            }
        });
    }

    /**
     * The up arrow simply performs back navigation and reports the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        Log.d("check85", "yes");
        onBackPressed();
        return true;
    }
}
