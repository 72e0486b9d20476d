package com.alvaza.drawingscenery.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.alvaza.drawingscenery.R;
import com.alvaza.drawingscenery.json.ServiceHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * The launcher: one entry each to the ideas, video, favourite and settings screens.
 */
public class Main2Activity extends AppCompatActivity {

    /**
     * The styles in the order of the indices "0" to "14" that SettingsActivity saves.
     */
    static final int[] THEMES = {R.style.Black, R.style.Orange, R.style.Golden, R.style.LightGreen,
            R.style.DarkGreen, R.style.Red, R.style.Blue, R.style.Purple, R.style.Brown, R.style.LightBlue,
            R.style.Magenta, R.style.RedOrange, R.style.Grey, R.style.Silver, R.style.LightRed};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the chosen style is in place when the window, toolbar and
        // layout are created; a later call would not restyle them.
        setAppTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setStatusBar(this);

        // The screens that show pictures all use the one ImageLoader set up here; its downloads
        // follow the "server" setting as ServiceHandler's requests do.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(getApplication())
                .imageDownloader(new BaseImageDownloader(getApplication()) {
                    // Only network addresses reach this method; drawable, file and other schemes
                    // go to the base downloader unchanged.
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        return super.getStreamFromNetwork(ServiceHandler.redirect(imageUri), extra);
                    }
                }).build());

        open(R.id.ideas, IdeasActivity.class);
        open(R.id.video, videoActivity.class);
        open(R.id.favourite, gridViewFavActivity.class);
        open(R.id.settings, SettingsActivity.class);
    }

    /**
     * The id must be in activity_main2: findViewById gives null otherwise and the call throws.
     * Each tap starts a new screen instance.
     */
    void open(int id, final Class<? extends Activity> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Main2Activity.this, screen));
            }
        });
    }

    /**
     * Same lookup as the other screens: "CheckDateFormat" in "CurrDateFormat", "12" (Grey) when
     * unset; any other value keeps the manifest theme. Call it before super.onCreate.
     */
    public static void setAppTheme(Activity activity) {
        String appTheme = activity.getApplication().getSharedPreferences("CurrDateFormat", Context.MODE_PRIVATE).getString("CheckDateFormat", "12");
        for (int i = 0; i < THEMES.length; i++) {
            // Compared as text: "7" selects THEMES[7] (Purple), but "07" or " 7" match no index
            // and leave the manifest theme.
            if (appTheme.equals(String.valueOf(i))) {
                activity.setTheme(THEMES[i]);
            }
        }
    }

    /**
     * Colours the status bar with the theme's colorPrimaryDark, as the other screens do.
     */
    public static void setStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only while the window draws the system bar backgrounds,
        // so the flag comes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(IdeasActivity.getThemeAccentColor(activity));
    }

    /**
     * Returns the drawable tinted with the given colour; the screens call it below API 22.
     */
    public static Drawable setTint(Drawable drawable, int color) {
        // mutate gives the wrapper its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
