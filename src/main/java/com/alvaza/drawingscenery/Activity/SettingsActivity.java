/*
 * Lets the user pick one of fifteen colour themes and opens the disclaimer screen. onCreate reads
 * the stored theme code from the "CurrDateFormat" preference file under the key "CheckDateFormat"
 * and applies the matching style. It then sets up the toolbar and two clickable rows. Choosing a
 * theme in the dialog writes a code from "0" to "14" back under the same key, raises
 * schduledRestart and calls onResume directly; that call starts the app's launch activity so it
 * reads the new code, and finish then closes this screen. VideoplayerActivity and
 * WebprivcyActivity read the same file and key with the same code-to-style mapping, so the strings
 * must stay in step across all three.
 */
package com.alvaza.drawingscenery.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alvaza.drawingscenery.R;

public class SettingsActivity extends AppCompatActivity  {
    /**
     * Name of the preference file that holds the theme code. The other activities open a file by
     * this same name, so renaming it here alone would make them stop seeing the user's choice.
     */
    public String themePreferences = "CurrDateFormat";
    /**
     * themeSelected only carries the code from a theme button to the editor call in the same
     * handler.
     */
    public String appTheme,themeSelected;
    public LinearLayout dateFormat,helpMe;
    /**
     * Raised by each theme button right before it calls onResume. onResume clears it again, so an
     * ordinary resume from the system never relaunches the app.
     */
    public Boolean schduledRestart = false;
    public Button backButton;
    public Toolbar toolbar;


    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The stored code decides the style. When nothing has been saved yet the default "12" is
        // used, which maps to Grey below.
        SharedPreferences MyPrefs = getApplication().getSharedPreferences(themePreferences, Context.MODE_PRIVATE);
        appTheme = MyPrefs.getString("CheckDateFormat", "12");
        // Each code from "0" to "14" selects one style; for example, a stored "3" gives
        // LightGreen. Any other string matches no branch, so no setTheme call is made and the
        // activity keeps the theme it already has.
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
        // Inflated after the theme choice so the views pick up the selected style's attributes.
        setContentView(R.layout.activity_settings);
        dateFormat = findViewById(R.id.dateFormat);
        helpMe = findViewById(R.id.helpMe);
        // This local variable shadows the toolbar field, which is never assigned here.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow shown here is handled by onSupportNavigateUp, which behaves like the back
        // key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The action bar title is hidden, so the text is set on the toolbar view itself instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("Settings");

        // setStatusBarColor exists only from API 21, hence the version check. The drawing flag is
        // required for the colour to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(IdeasActivity.getThemeAccentColor(this));
        }





        // Opens a dialog of theme buttons each time the row is tapped; a new builder and a freshly
        // inflated view are made on every tap.
        dateFormat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                builder.setTitle("Choose Application Theme");


                // Inflated with a null parent because the dialog supplies its own container once
                // setView is called.
                View view1 = getLayoutInflater().inflate(R.layout.item_date_format, null);
                Button blackTheme = view1.findViewById(R.id.blackTheme);
                Button orangeTheme = view1.findViewById(R.id.orangeTheme);
                Button goldenTheme = view1.findViewById(R.id.goldenTheme);
                Button lightGreenTheme = view1.findViewById(R.id.lightGreenTheme);
                Button darkGreenTheme = view1.findViewById(R.id.darkGreenTheme);
                Button redTheme = view1.findViewById(R.id.redTheme);
                Button blueTheme = view1.findViewById(R.id.blueTheme);
                Button purpleTheme = view1.findViewById(R.id.purpleTheme);
                Button brownTheme = view1.findViewById(R.id.brownTheme);
                Button lightBlueTheme = view1.findViewById(R.id.lightBlueTheme);
                Button magentaTheme = view1.findViewById(R.id.magentaTheme);
                Button redOrangeTheme = view1.findViewById(R.id.redOrangeTheme);
                Button greyTheme = view1.findViewById(R.id.greyTheme);
                Button silverTheme = view1.findViewById(R.id.silverTheme);
                Button lightRedTheme = view1.findViewById(R.id.lightRedTheme);



                // The buttons are wired after setView, but they belong to this inflated view, so
                // their listeners still apply inside the dialog.
                builder.setView(view1);


                // Each of the fifteen handlers repeats the same four steps with its own code. It
                // stores the code, raises the restart flag, calls onResume to relaunch the app,
                // then finishes this screen.
                blackTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        themeSelected="0";
                        // Uses the same file name as the read in onCreate, so the next reader of
                        // "CheckDateFormat" gets this code.
                        SharedPreferences MyPrefs = getApplicationContext().getSharedPreferences(themePreferences, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = MyPrefs.edit();
                        editor.putString("CheckDateFormat", themeSelected);
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so the relaunched activities already see the new code.
                        editor.apply();
                        schduledRestart = true;
                        // With the flag raised, onResume starts the launch activity; finish
                        // afterwards removes this settings screen rather than leaving it under the
                        // relaunched one.
                        onResume();
                        finish();
                    }
                });

                orangeTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        themeSelected="1";
                        SharedPreferences MyPrefs = getApplicationContext().getSharedPreferences(themePreferences, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = MyPrefs.edit();
                        editor.putString("CheckDateFormat", themeSelected);
                        editor.apply();
                        schduledRestart = true;
                        onResume();
                        finish();

                    }
                });

                goldenTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        themeSelected="2";
                        SharedPreferences MyPrefs = getApplicationContext().getSharedPreferences(themePreferences, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = MyPrefs.edit();
                        editor.putString("CheckDateFormat", themeSelected);
                        editor.apply();
                        schduledRestart = true;
                        onResume();
                        finish();
                    }
                });

                lightGreenTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        themeSelected="3";
                        SharedPreferences MyPrefs = getApplicationContext().getSharedPreferences(themePreferences, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = MyPrefs.edit();
                        editor.putString("CheckDateFormat", themeSelected);
                        editor.apply();
                        schduledRestart = true;
                        onResume();
                        finish();
                    }
                });

                darkGreenTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        themeSelected="4";
                        SharedPreferences MyPrefs = getApplicationContext().getSharedPreferences(themePreferences, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = MyPrefs.edit();
                        editor.putString("CheckDateFormat", themeSelected);
                        editor.apply();
                        schduledRestart = true;
                        onResume();
                        finish();
                    }
                });

                redTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        themeSelected="5";
                        SharedPreferences MyPrefs = getApplicationContext().getSharedPreferences(themePreferences, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = MyPrefs.edit();
                        editor.putString("CheckDateFormat", themeSelected);
                        editor.apply();
                        schduledRestart = true;
                        onResume();
                        finish();
                    }
                });

                blueTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        themeSelected="6";
                        SharedPreferences MyPrefs = getApplicationContext().getSharedPreferences(themePreferences, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = MyPrefs.edit();
                        editor.putString("CheckDateFormat", themeSelected);
                        editor.apply();
                        schduledRestart = true;
                        onResume();
                        finish();
                    }
                });


                purpleTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        themeSelected="7";
                        SharedPreferences MyPrefs = getApplicationContext().getSharedPreferences(themePreferences, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = MyPrefs.edit();
                        editor.putString("CheckDateFormat", themeSelected);
                        editor.apply();
                        schduledRestart = true;
                        onResume();
                        finish();
                    }
                });




                brownTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        themeSelected="8";
                        SharedPreferences MyPrefs = getApplicationContext().getSharedPreferences(themePreferences, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = MyPrefs.edit();
                        editor.putString("CheckDateFormat", themeSelected);
                        editor.apply();
                        schduledRestart = true;
                        onResume();
                        finish();
                    }
                });

                lightBlueTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        themeSelected="9";
                        SharedPreferences MyPrefs = getApplicationContext().getSharedPreferences(themePreferences, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = MyPrefs.edit();
                        editor.putString("CheckDateFormat", themeSelected);
                        editor.apply();
                        schduledRestart = true;
                        onResume();
                        finish();
                    }
                });

                magentaTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        themeSelected="10";
                        SharedPreferences MyPrefs = getApplicationContext().getSharedPreferences(themePreferences, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = MyPrefs.edit();
                        editor.putString("CheckDateFormat", themeSelected);
                        editor.apply();
                        schduledRestart = true;
                        onResume();
                        finish();
                    }
                });

                redOrangeTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        themeSelected="11";
                        SharedPreferences MyPrefs = getApplicationContext().getSharedPreferences(themePreferences, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = MyPrefs.edit();
                        editor.putString("CheckDateFormat", themeSelected);
                        editor.apply();
                        schduledRestart = true;
                        onResume();
                        finish();
                    }
                });



                greyTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        themeSelected="12";
                        SharedPreferences MyPrefs = getApplicationContext().getSharedPreferences(themePreferences, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = MyPrefs.edit();
                        editor.putString("CheckDateFormat", themeSelected);
                        editor.apply();
                        schduledRestart = true;
                        onResume();
                        finish();
                    }
                });



                silverTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        themeSelected="13";
                        SharedPreferences MyPrefs = getApplicationContext().getSharedPreferences(themePreferences, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = MyPrefs.edit();
                        editor.putString("CheckDateFormat", themeSelected);
                        editor.apply();
                        schduledRestart = true;
                        onResume();
                        finish();
                    }
                });



                lightRedTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        themeSelected="14";
                        SharedPreferences MyPrefs = getApplicationContext().getSharedPreferences(themePreferences, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = MyPrefs.edit();
                        editor.putString("CheckDateFormat", themeSelected);
                        editor.apply();
                        schduledRestart = true;
                        onResume();
                        finish();
                    }
                });




                // Cancel only dismisses the dialog; no preference is written and no restart
                // happens.
                builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                        dialog.cancel();
                    }
                });


                // show builds and displays the dialog in one step. The handle is not kept, so
                // theme buttons never dismiss it themselves; finishing the activity takes it away.
                builder.show();
            }
        });


       // Opens the disclaimer screen on top of this one; returning comes back here.
       helpMe.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent intent = new Intent(SettingsActivity.this, WebprivcyActivity.class);
               startActivity(intent);
           }
       });
    }



    /**
     * Relaunches the app when a theme button has just asked for it. Otherwise it only runs the
     * normal resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (schduledRestart) {
            // Cleared first so the relaunch happens once per theme choice, even if onResume runs
            // again.
            schduledRestart = false;
            // Gets the package's own launch intent. FLAG_ACTIVITY_CLEAR_TOP clears any activities
            // above an existing instance of that activity in the task, so the app restarts from
            // its entry screen and reapplies the theme.
            Intent i = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    /**
     * Toolbar up arrow: delegates to back navigation and returns true to mark the event handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        // Debug log only; the tag and message carry no data.
        Log.d("check85", "yes");
        onBackPressed();
        return true;
    }

}
