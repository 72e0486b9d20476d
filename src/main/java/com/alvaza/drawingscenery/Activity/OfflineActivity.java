/*
 * Shows the offline picture list. The screen takes the saved theme, shows a back arrow and puts an
 * OfflineFragment into the placeholder, and the up arrow acts as the back key.
 */
package com.alvaza.drawingscenery.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alvaza.drawingscenery.Fragment.OfflineFragment;
import com.alvaza.drawingscenery.R;

/**
 * The pictures seen online, read back from the database when there is no connection.
 */
public class OfflineActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Main2Activity.setAppTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_view_acivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Main2Activity.setStatusBar(this);

        // The fragment is swapped in with replace and no addToBackStack, so back leaves the screen
        // instead of removing the fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.your_placeholder, OfflineFragment.newInstance("Offline", "1", ""))
                .commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // With nothing on the fragment back stack, this finishes the activity.
        onBackPressed();
        return true;
    }
}
