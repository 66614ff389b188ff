/*
 * Tests the Library tab's watch history and downloads screens, which list what VideoDatabaseHelper
 * stores. Each test seeds the database with items built from JSON and opens the screen the way the
 * Library tab does. It then reads rows through the row helper, which scrolls and idles before each
 * read. The lists place an ad row around each video, so n videos give 2n + 1 rows. The download
 * test also writes a file into the Video Status folder, so that share and delete have a file on
 * disk to act on.
 */
package com.template.aveeplayerstemplates.local;

import static com.template.aveeplayerstemplates.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.template.aveeplayerstemplates.AppTestSupport;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.category.MainActivity;
import com.template.aveeplayerstemplates.category.model.VideoListResponse;
import com.template.aveeplayerstemplates.database.VideoDatabaseHelper;
import com.template.aveeplayerstemplates.videodetails.VideoDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Builds the item with Gson from JSON, so its fields are filled the way a parsed server answer
     * fills them. The id sets both the path and the thumbnail: id 1 gives /videos/video1.mp4.
     */
    private static VideoListResponse.VideoItem video(int id, String title) {
        return new Gson().fromJson("{\"id\":" + id + ",\"title\":\"" + title + "\",\"category_name\":\"Love\",\"view\":\"5\","
                + "\"path\":\"/videos/video" + id + ".mp4\",\"thumbnail\":\"/thumbs/video" + id + ".png\",\"size\":\"1 KB\","
                + "\"language_name\":\"English\",\"language_id\":1}", VideoListResponse.VideoItem.class);
    }

    /** Opens the Library tab's entry as a user taps it, and starts the screen it opens. */
    private static <T extends android.app.Activity> T openFromLibrary(int entry, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(4);
        // Idles so the Library tab at pager index 4 is laid out before its entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started activities without launching them, so the target screen is
        // built by hand from the recorded intent, extras included.
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    /**
     * Scrolls before reading because findViewHolderForAdapterPosition returns null for rows that
     * are not laid out. The idle before the scroll lets pending adapter changes, such as a
     * removal, settle first.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void watchHistoryListsAdsBetweenVideosNewestFirstRemovesAndOpens() throws Exception {
        VideoDatabaseHelper db = new VideoDatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertHistory(video(1, "Sunset Love"));
        // Keeps the two inserts more than a second apart, so the newest-first order checked below
        // cannot depend on equal times.
        Thread.sleep(1100);
        db.insertHistory(video(2, "Rainy Day"));
        WatchHistoryActivity activity = openFromLibrary(R.id.fLibrary_lblWatchHistory, WatchHistoryActivity.class);
        RecyclerView list = activity.findViewById(R.id.aVideoList_rvVideoList);
        // Two videos give five rows: Rainy Day, the newest, at row 1 and Sunset Love at row 3. The
        // other three rows, row 0 among them, are ad slots.
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(row(list, 0) instanceof android.view.ViewGroup);
        assertEquals("Rainy Day", text(row(list, 1), R.id.iVideo_txtVideoTitle));
        assertEquals("Sunset Love", text(row(list, 3), R.id.iVideo_txtVideoTitle));

        // Tapping a thumbnail opens details with that row's item, so row 3 passes id 1, Sunset
        // Love.
        row(list, 3).findViewById(R.id.iVideo_flVideoThumbImgHolder).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, ((VideoListResponse.VideoItem) details.getSerializableExtra("pass_video_data")).getId());

        // A tap on the language label of a history row removes that row. The count falls from five
        // rows to three, and the database keeps one history entry.
        row(list, 1).findViewById(R.id.iVideo_txtLanguageTitle).performClick();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(1, db.getHistory().getCount());
    }

    @Test
    public void anEmptyHistorySaysSo() {
        // Built directly rather than through the Library tab, because an empty history needs no
        // seeding.
        WatchHistoryActivity activity = Robolectric.buildActivity(WatchHistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_view).getVisibility());
        assertEquals("No watch history found", text(activity.getWindow().getDecorView(), R.id.error_title));
    }

    @Test
    public void downloadsListDeleteAfterAskingAndShareToWhatsApp() throws Exception {
        VideoDatabaseHelper db = new VideoDatabaseHelper(RuntimeEnvironment.getApplication());
        // Rainy Day is inserted first and Sunset Love more than a second later, so Sunset Love is
        // the newest and lands at row 1.
        db.insertDownload(video(2, "Rainy Day"));
        Thread.sleep(1100);
        db.insertDownload(video(1, "Sunset Love"));
        File folder = new File(Environment.getExternalStorageDirectory(), "Video Status");
        folder.mkdirs();
        // The file is named title_id, the name the share and delete actions below act on. Rainy
        // Day is given no file.
        File file = new File(folder, "Sunset Love_1.mp4");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        DownloadActivity activity = openFromLibrary(R.id.fLibrary_lblDownload, DownloadActivity.class);
        RecyclerView list = activity.findViewById(R.id.aVideoList_rvVideoList);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Sunset Love", text(row(list, 1), R.id.iVideo_txtVideoTitle));

        row(list, 1).findViewById(R.id.iVideo_ivShareWhatsappListItem).performClick();
        // Without com.whatsapp installed, the share only shows a toast. Installing a bare
        // PackageInfo is enough for the screen to target that package.
        assertEquals("Install app first", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        row(list, 1).findViewById(R.id.iVideo_ivShareWhatsappListItem).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        // The video is sent as a content URI from the app's FileProvider rather than as a file
        // path.
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.template.aveeplayerstemplates.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("Sunset Love_1.mp4"));
        row(list, 3).findViewById(R.id.iVideo_ivShareWhatsappListItem).performClick();
        // Rainy Day has no file on disk, so sharing it starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        row(list, 1).findViewById(R.id.iVideo_flVideoThumbImgHolder).performClick();
        assertEquals(VideoDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        row(list, 1).findViewById(R.id.iVideo_ivDeleteVideo).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to delete this video?", shadowOf(confirm).getMessage());
        // Only the positive button deletes. The checks that follow show the file and the database
        // row are both gone, and Rainy Day moves up to row 1.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertFalse(db.isDownloaded("1", "Love", "Sunset Love"));
        assertEquals("Rainy Day", text(row(list, 1), R.id.iVideo_txtVideoTitle));
        row(list, 1).findViewById(R.id.iVideo_ivDeleteVideo).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No download found", text(activity.getWindow().getDecorView(), R.id.error_title));
        // With no downloads left, the empty text shows and one row remains, which matches 2n + 1
        // with n = 0.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
