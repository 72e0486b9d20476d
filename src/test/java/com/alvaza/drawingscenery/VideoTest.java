/*
 * Tests the video screens: the topic list in videoActivity, a topic's videos in
 * VideoplayerActivity, and the handoff to YouTubeActivity with the tapped id. Further tests check
 * that leaving during a load and coming back still yields the full list without duplicates, and
 * that a failed load shows the retry view and message. topicIntent builds the same extras the
 * topic list sends, so a topic screen can be opened directly.
 */
package com.alvaza.drawingscenery;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.drawingscenery.Activity.VideoplayerActivity;
import com.alvaza.drawingscenery.Activity.videoActivity;
import com.flipkart.youtubeview.activity.YouTubeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoTest extends AppTestSupport {

    @Test
    public void topicsComeFromTheServerAndOpenTheirVideos() {
        videoActivity videos = Robolectric.buildActivity(videoActivity.class).setup().get();
        RecyclerView list = videos.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // The server offers two topics, and row 1 is Watercolour.
        assertEquals("Watercolour", textAt(list, 1, R.id.name));

        tap(list, 1);
        Intent player = nextStarted(videos, VideoplayerActivity.class);
        // The parameter names the topic twice, as folder and file: "Watercolour" gives
        // "DIYcarft/scenery ideas/vadio/Watercolour/Watercolour".
        assertEquals("DIYcarft/scenery ideas/vadio/Watercolour/Watercolour", player.getStringExtra("urlParameter"));
        assertEquals("Watercolour", player.getStringExtra("title"));
    }

    @Test
    public void topicsLoadAgainAfterLeavingMidLoadAndListOnceWhenShownAgain() throws Exception {
        videoActivity videos = leaveDuringLoadAndReturn(videoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), videoActivity.class));
        // Still two topics after coming back mid-load, and still two after the fragment view is
        // rebuilt, so neither path duplicates rows.
        assertEquals(2, loadedList(videos, R.id.list).getAdapter().getItemCount());
        recreateFragmentView(videos);
        assertEquals(2, loadedList(videos, R.id.list).getAdapter().getItemCount());
    }

    static Intent topicIntent(String topic) {
        // Mirrors the extras the topic list puts on its intent, so openTopic skips the list
        // screen.
        return new Intent(RuntimeEnvironment.getApplication(), VideoplayerActivity.class)
                .putExtra("urlParameter", "DIYcarft/scenery ideas/vadio/" + topic + "/" + topic)
                .putExtra("title", topic);
    }

    static VideoplayerActivity openTopic(String topic) {
        return open(topicIntent(topic));
    }

    @Test
    public void topicListsItsVideosByTitleAndPlaysTheTappedOne() {
        VideoplayerActivity topic = openTopic("Watercolour");
        RecyclerView list = topic.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        // The third id of the topic has no video behind it and is left out.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Watercolour sunset", textAt(list, 0, R.id.title));
        assertEquals("Wet on wet sky", textAt(list, 1, R.id.title));

        tap(list, 1);
        // Tapping row 1 hands its id to YouTubeActivity in the "videoId" extra.
        assertEquals("water000002", nextStarted(topic, YouTubeActivity.class).getStringExtra("videoId"));
    }

    @Test
    public void topicVideosLoadAgainAfterLeavingMidLoad() throws Exception {
        VideoplayerActivity topic = leaveDuringLoadAndReturn(VideoplayerActivity.class, topicIntent("Watercolour"));
        assertEquals(2, loadedList(topic, R.id.recyclerView).getAdapter().getItemCount());
    }

    @Test
    public void failedVideoLoadShowsTheMessageWithRetry() {
        server.stop();
        VideoplayerActivity topic = openTopic("Pencil");
        View retry = topic.findViewById(R.id.retry);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        // The expected message keeps its trailing space, as the app's text has one.
        assertEquals("Too Slow Internet Connectivity ", ((TextView) topic.findViewById(R.id.nointernet)).getText().toString());
    }
}
