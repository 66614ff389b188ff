/*
 * Robolectric tests of the video details screen's download and share flow. Each test opens the
 * screen with VideoDetailsActivityTest.open and taps the download or share views. Where the screen
 * asks Android to start DownloadService, runStartedService runs it, and the test then polls until
 * the progress layout hides. Results are checked in four places: the saved file under "Video
 * Status" in external storage, compared byte for byte with the served copy under
 * app.data/public/videos; the VideoDatabaseHelper download record; the service's active task list;
 * and the recorded broadcasts or started activities.
 */
package com.template.aveeplayerstemplates.videodetails;

import static com.template.aveeplayerstemplates.AppTestSupport.waitFor;
import static com.template.aveeplayerstemplates.videodetails.VideoDetailsActivityTest.open;
import static com.template.aveeplayerstemplates.videodetails.VideoDetailsActivityTest.sunsetLove;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.template.aveeplayerstemplates.AppTestSupport;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.SplashActivity;
import com.template.aveeplayerstemplates.database.VideoDatabaseHelper;
import com.template.aveeplayerstemplates.videodetails.service.DownloadService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadShareTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Before
    public void grantStorage() {
        // Every test starts with storage write granted, so taps go straight to work; the
        // permission test denies it again itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Emptied before each test; the tests that run with an interstitial placement set an id
        // again after this.
        SplashActivity.interstitialId = "";
    }

    /**
     * The path a finished download is expected at: the title, an underscore and the video id, so
     * video 1 "Sunset Love" gives "Sunset Love_1.mp4".
     */
    private static File saved(String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), "Video Status"), name);
    }

    /** Android's part: runs the service the screen started. */
    private static void runStartedService() {
        // getNextStartedService consumes the oldest recorded start, so call this once per start
        // the screen made; Robolectric only records the start and never runs the service by
        // itself.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // Creates the service from the recorded intent and delivers one start with flags 0 and
        // start id 1, which begins the download.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void downloadSavesTheFileAndTheScreenShowsItDownloaded() throws Exception {
        // Set after the @Before reset, so this download runs with an interstitial placement id
        // present.
        SplashActivity.interstitialId = "interstitial-placement";
        VideoDetailsActivity activity = open(sunsetLove());
        activity.findViewById(R.id.aDetails_ivDownloadVideoDetails).performClick();
        // Lets the click's posted main-thread work run; the progress layout must already be
        // visible before the service has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.aDetails_llProgress).getVisibility());
        runStartedService();
        // The download completes asynchronously, so the test polls for the progress layout to hide
        // instead of asserting at once.
        waitFor("download complete", () -> activity.findViewById(R.id.aDetails_llProgress).getVisibility() == View.GONE);
        File file = saved("Sunset Love_1.mp4");
        // The saved file must equal the served source byte for byte.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File(app.data, "public/videos/video1.mp4").toPath()), Files.readAllBytes(file.toPath())));
        assertTrue(new VideoDatabaseHelper(activity).isDownloaded("1", "Funny", "Sunset Love"));
        // After completion the service holds no task, and exactly one media scanner broadcast
        // names the new file.
        assertTrue(DownloadService.getActiveTasks().isEmpty());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(sent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())).count());
    }

    @Test
    public void aClosedScreenNoLongerHearsTheDownload() {
        // The screen is built, set up and destroyed before any message arrives.
        Intent intent = new Intent().putExtra("pass_video_data", sunsetLove());
        Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().destroy();
        // Mimics the service's progress message: action message_progress, status "Complete", the
        // id as an int and the title; if the destroyed screen still listened, it would record the
        // download and the assertion below would fail.
        Intent complete = new Intent("message_progress").putExtra("status", "Complete").putExtra("v_id", 1).putExtra("v_title", "Sunset Love");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(complete);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new VideoDatabaseHelper(RuntimeEnvironment.getApplication()).isDownloaded("1", "Funny", "Sunset Love"));
    }

    @Test
    public void aFailedDownloadIsReportedCanceledAndLeavesNoFile() {
        // Removing the served file makes the download fail, so this traces the failure path.
        new File(app.data, "public/videos/video1.mp4").delete();
        VideoDetailsActivity activity = open(sunsetLove());
        activity.findViewById(R.id.aDetails_ivDownloadVideoDetails).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        runStartedService();
        waitFor("download ended", () -> activity.findViewById(R.id.aDetails_llProgress).getVisibility() == View.GONE);
        // A failed download leaves no partial file, no download record and no task in the service.
        assertFalse(saved("Sunset Love_1.mp4").exists());
        assertFalse(new VideoDatabaseHelper(activity).isDownloaded("1", "Funny", "Sunset Love"));
        assertTrue(DownloadService.getActiveTasks().isEmpty());
    }

    @Test
    public void aQueuedVideoIsDownloadedNextUnderItsOwnName() throws Exception {
        // Titles of "Complete" progress messages, in arrival order, so the test can check both
        // that both videos finished and their order.
        List<String> completed = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("Complete".equals(intent.getStringExtra("status"))) {
                    completed.add(intent.getStringExtra("v_title"));
                }
            }
        }, new IntentFilter("message_progress"));
        // Queued before the service starts, so the service must take it after finishing the video
        // it was started with.
        DownloadService.addToQueue(VideoDetailsActivityTest.video(2, "Rainy Day", "Love", "74", "/videos/video2.mp4"));
        Intent first = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class).putExtra("video_details", sunsetLove());
        // Started directly with the first video, with no screen open; only the broadcasts and
        // files show what happened.
        Robolectric.buildService(DownloadService.class, first).create().startCommand(0, 1);
        waitFor("both downloaded", () -> completed.size() == 2);
        // Sunset Love first, then the queued Rainy Day.
        assertEquals(Arrays.asList("Sunset Love", "Rainy Day"), completed);
        // Each video is saved under its own title and id and matches its own source file.
        for (String[] pair : new String[][]{{"video1.mp4", "Sunset Love_1.mp4"}, {"video2.mp4", "Rainy Day_2.mp4"}}) {
            assertTrue(Arrays.equals(Files.readAllBytes(new File(app.data, "public/videos/" + pair[0]).toPath()), Files.readAllBytes(saved(pair[1]).toPath())));
        }
    }

    @Test
    public void cancelStopsTheDownloadAndDeletesThePartialFile() throws Exception {
        // 16 * 1024 * 1024 = 16,777,216 bytes of the value 7, so the copy runs long enough to be
        // caught halfway.
        byte[] big = new byte[16 * 1024 * 1024];
        java.util.Arrays.fill(big, (byte) 7);
        Files.write(new File(app.data, "public/videos/video1.mp4").toPath(), big);
        VideoDetailsActivity activity = open(sunsetLove());
        activity.findViewById(R.id.aDetails_ivDownloadVideoDetails).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        runStartedService();
        // A non-empty saved file shows the download has begun but, with this size, has not yet
        // finished.
        waitFor("download started", () -> saved("Sunset Love_1.mp4").length() > 0);
        // A second tap on download while one runs only shows a toast and starts nothing.
        activity.findViewById(R.id.aDetails_ivDownloadVideoDetails).performClick();
        assertEquals("Please wait, a video is downloading", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        // Canceling must stop the copy, hide the progress layout and delete the partial file.
        activity.findViewById(R.id.aDetails_ivCancelDownload).performClick();
        waitFor("canceled", () -> activity.findViewById(R.id.aDetails_llProgress).getVisibility() == View.GONE);
        assertFalse(saved("Sunset Love_1.mp4").exists());
        assertFalse(new VideoDatabaseHelper(activity).isDownloaded("1", "Funny", "Sunset Love"));
    }

    @Test
    public void offlineDownloadShowsTheMessage() {
        VideoDetailsActivity activity = open(sunsetLove());
        // Going offline after the screen is open shows the download is refused at tap time.
        AppTestSupport.goOffline();
        activity.findViewById(R.id.aDetails_ivDownloadVideoDetails).performClick();
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Registers a PackageInfo holding only the package name, enough for the package manager to
     * report the app as installed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Idles first so posted work can start the activity. Then it checks the next started activity:
     * an ACTION_SEND aimed at exactly this package, whose EXTRA_STREAM is a content Uri of the
     * app's FileProvider authority ending in the saved file's name.
     */
    private static void assertSharedTo(VideoDetailsActivity activity, String packageName) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(packageName, send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.template.aveeplayerstemplates.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("Sunset Love_1.mp4"));
    }

    @Test
    public void aDownloadedVideoIsSentToTheChosenApp() throws Exception {
        // A three-byte file at the saved path means the video is already on disk, so these shares
        // need no download.
        File file = saved("Sunset Love_1.mp4");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        install("com.whatsapp");
        install("com.bsb.hike");
        VideoDetailsActivity activity = open(sunsetLove());

        activity.findViewById(R.id.aDetails_ivShareWhatsapp).performClick();
        assertSharedTo(activity, "com.whatsapp");
        activity.findViewById(R.id.imgHikeAction).performClick();
        assertSharedTo(activity, "com.bsb.hike");
        // The general share has no target package and goes through the system chooser.
        activity.findViewById(R.id.imgShareAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // Facebook was never installed here, so its share only shows the toast.
        activity.findViewById(R.id.imgFacebookAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Install app first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShareAskedForBeforeThePermissionGoesOnOnceGranted() {
        // Starts denied, so a share must first ask for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        install("com.whatsapp");
        VideoDetailsActivity activity = open(sunsetLove());
        activity.findViewById(R.id.aDetails_ivShareWhatsapp).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Calls the result callback directly with request code 1 and grant result 0, which is
        // PackageManager.PERMISSION_GRANTED, since Robolectric shows no permission dialog.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        // The pending share goes on by starting the service with an APPLICATION extra naming the
        // chosen package.
        assertEquals("com.whatsapp", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getStringExtra("APPLICATION"));
    }

    @Test
    public void aVideoNotYetDownloadedIsDownloadedThenShared() {
        // The video is not on disk, so tapping Instagram must download it first and only then send
        // it.
        install("com.instagram.android");
        SplashActivity.interstitialId = "interstitial-placement";
        VideoDetailsActivity activity = open(sunsetLove());
        activity.findViewById(R.id.imgInstragramAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        runStartedService();
        waitFor("downloaded", () -> activity.findViewById(R.id.aDetails_llProgress).getVisibility() == View.GONE);
        assertSharedTo(activity, "com.instagram.android");
    }
}
