/*
 * Robolectric tests of the video details screen: the title and view count shown, related videos, a
 * view counted when the player starts, the link confirmation, the report dialog, the guide and
 * rate prompts, and retry on errors. The static helpers build a video the way the server's JSON
 * would and launch the screen with it; DownloadShareTest reuses them. Server data lives in files
 * read and written through the app rule (videos.json, reports.json), so tests edit those files to
 * shape responses and read them back to check what was sent.
 */
package com.template.aveeplayerstemplates.videodetails;

import static com.template.aveeplayerstemplates.AppTestSupport.text;
import static com.template.aveeplayerstemplates.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.template.aveeplayerstemplates.AppTestSupport;
import com.template.aveeplayerstemplates.R;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.template.aveeplayerstemplates.category.MainActivity;
import com.template.aveeplayerstemplates.category.model.VideoListResponse;
import com.template.aveeplayerstemplates.database.VideoDatabaseHelper;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /** A video as the server sends it. */
    static VideoListResponse.VideoItem video(int id, String title, String category, String views, String path) {
        return new Gson().fromJson("{\"id\":" + id + ",\"title\":\"" + title + "\",\"category_name\":\"" + category
                + "\",\"view\":\"" + views + "\",\"path\":\"" + path + "\",\"thumbnail\":\"/thumbs/video" + id
                + ".png\",\"size\":\"2 KB\",\"link\":\"http://videos.example/public/watch/" + id + "\"}", VideoListResponse.VideoItem.class);
    }

    static VideoListResponse.VideoItem sunsetLove() {
        // Video 1 in category Funny with 37 views; most tests use it.
        return video(1, "Sunset Love", "Funny", "37", "/videos/video1.mp4");
    }

    static VideoDetailsActivity open(VideoListResponse.VideoItem video) {
        // VIDEO_POSITION 4 is the list position the screen hands back as POS when it closes.
        Intent intent = new Intent().putExtra("pass_video_data", video).putExtra("VIDEO_POSITION", 4);
        return Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void detailsShowTheVideoAndItsRelatedVideos() {
        VideoDetailsActivity activity = open(sunsetLove());
        assertEquals("Sunset Love", text(activity.getWindow().getDecorView(), R.id.aDetails_txtVideoTitleDetails));
        assertEquals("37 views", text(activity.getWindow().getDecorView(), R.id.aDetails_txtCategoryAndViewCountDetails));
        RecyclerView related = activity.findViewById(R.id.aDetails_rvRelatedList);
        // Related videos load asynchronously; three are expected for Sunset Love.
        waitFor("related", () -> related.getAdapter() != null && related.getAdapter().getItemCount() == 3);
        AppTestSupport.tapRow(related, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Tapping the first related row opens details for video 4.
        assertEquals(4, ((VideoListResponse.VideoItem) next.getSerializableExtra("pass_video_data")).getId());
    }

    @Test
    public void startingThePlayerCountsAViewAndAddsTheVideoToHistoryOnce() throws Exception {
        String url = "http://videos.example/public/videos/video1.mp4";
        // Gives ShadowMediaPlayer a 1000 ms clip with no preparation delay for the video's URL, so
        // the player can prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Marks the Wi-Fi tip as already shown, so a start tap is not stopped by that dialog.
        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        VideoDetailsActivity activity = open(sunsetLove());
        JZVideoPlayerStandard player = activity.findViewById(R.id.videoplayer);
        player.startButton.performClick();
        // 37 views plus the one counted by starting gives "38 views", and videos.json must hold 38
        // too.
        waitFor("counted view", () -> text(activity.getWindow().getDecorView(), R.id.aDetails_txtCategoryAndViewCountDetails).equals("38 views"));
        assertTrue(app.read("videos.json").contains("\"view\":38"));
        VideoDatabaseHelper history = new VideoDatabaseHelper(activity);
        // One start gives exactly one history row.
        assertEquals(1, history.getHistory().getCount());
        activity.onBackPressed();
        // Back finishes with result code 2, the new count "38" as VIDEOPOS and the position 4
        // given at open as POS.
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("38", shadowOf(activity).getResultIntent().getStringExtra("VIDEOPOS"));
        assertEquals(4, shadowOf(activity).getResultIntent().getIntExtra("POS", 0));
    }

    @Test
    public void openLinkAsksThenOpensTheVideosLink() {
        VideoDetailsActivity activity = open(sunsetLove());
        // This view leaves the app only after the confirmation dialog's positive button.
        activity.findViewById(R.id.aDetails_ivDownloadVideoDetails1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to leave this application?", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://videos.example/public/watch/1", link.getDataString());

        // Home starts MainActivity and finishes this screen.
        activity.findViewById(R.id.aDetails_llHome).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reportAsksForATypeAndAMessageThenSendsIt() throws Exception {
        VideoDetailsActivity activity = open(sunsetLove());
        activity.findViewById(R.id.aDetails_flOverFlowMenu).performClick();
        // The sheet's content is a vertical list of the menu's visible items in order: row 0 is
        // the report entry, row 1 Privacy policy.
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup items = (ViewGroup) sheet.getChildAt(0);
        assertEquals("Privacy policy", ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(0).performClick();
        MaterialDialog report = (MaterialDialog) ShadowDialog.getLatestDialog();
        RadioGroup types = report.getCustomView().findViewById(R.id.radioGroupReport);
        EditText message = report.getCustomView().findViewById(R.id.edtMessageReport);
        assertEquals(3, types.getChildCount());

        // Sending with no type chosen only shows a snackbar.
        report.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Select a report type", text(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));
        ((RadioButton) types.getChildAt(1)).setChecked(true);
        report.getActionButton(DialogAction.POSITIVE).performClick();
        // With a type but an empty message, the text field shows an error and nothing is sent.
        assertEquals("This field is required", message.getError().toString());
        message.setText("Not a status video");
        report.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("report sent", () -> "Report sent".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(app.read("reports.json").contains("\"report_v_content\":\"Violent content\""));
    }

    @Test
    public void theRateDialogShowsOnTheTenthOpeningAndTheGuideOnTheFirst() {
        // The first opening lays a guide over the screen as a second child of the content frame;
        // three taps step through it and remove it.
        VideoDetailsActivity first = open(sunsetLove());
        ViewGroup content = first.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        for (int step = 0; step < 3; step++) {
            content.getChildAt(1).performClick();
        }
        assertEquals(1, content.getChildCount());
        // The opening count carries across screens in one test, so openings two to nine show
        // neither guide nor dialog.
        for (int opening = 2; opening <= 9; opening++) {
            open(sunsetLove());
        }
        // The tenth opening shows no guide but a MaterialDialog whose positive button reads RATE.
        assertEquals(1, ((ViewGroup) open(sunsetLove()).findViewById(android.R.id.content)).getChildCount());
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog rate = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("RATE", rate.getActionButton(DialogAction.POSITIVE).getText().toString());
    }

    @Test
    public void noRelatedVideosOffersARetry() throws Exception {
        // Moves every video to category 9, then puts video 2 back in category 1, so video 2 alone
        // in its category has no related videos.
        app.write("videos.json", app.read("videos.json").replaceAll("\"category_id\": \\d", "\"category_id\": 9").replace("\"id\": 2,\n  \"category_id\": 9", "\"id\": 2,\n  \"category_id\": 1"));
        VideoDetailsActivity activity = open(video(2, "Rainy Day", "Love", "74", "/videos/video2.mp4"));
        View retry = activity.findViewById(R.id.btnErrorRetry);
        waitFor("retry button", () -> retry.getVisibility() == View.VISIBLE);
        // Returns all videos to category 1, so the retry finds the other eleven.
        app.write("videos.json", app.read("videos.json").replace("\"category_id\": 9", "\"category_id\": 1"));
        retry.performClick();
        RecyclerView related = activity.findViewById(R.id.aDetails_rvRelatedList);
        waitFor("related after retry", () -> related.getAdapter() != null && related.getAdapter().getItemCount() == 11);
    }

    @Test
    public void offlineRelatedVideosShowTheMessageAndARetry() {
        // Offline before opening, so the related request fails at once with the toast and the
        // retry button.
        AppTestSupport.goOffline();
        VideoDetailsActivity activity = open(sunsetLove());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnErrorRetry).getVisibility());
        assertEquals("No internet", ShadowToast.getTextOfLatestToast());
    }
}
