// Stand-in for the YouTube player screen of the flipkart youtubeview library, which is not served
// here: a plain screen that shows the id of the video it was asked to play. It plays nothing and
// never shows the API key it is given.
package com.flipkart.youtubeview.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class YouTubeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView videoId = new TextView(this);
        videoId.setText("Video " + getIntent().getStringExtra("videoId"));
        setContentView(videoId);
    }
}
