/*
 * Tests the status saver. The tab at pager index 3 of MainActivity lists files found under
 * WhatsApp/Media/.Statuses, with images and videos in separate lists, and DisplayActivity shows
 * one of those files full screen. The status helper writes the files to external storage, and the
 * tests open the tab. They then check each row's share, WhatsApp, save and open buttons against
 * the intents, toasts and copied files those buttons produce. Saving copies a file into the Video
 * Status folder under the same name.
 */
package com.template.aveeplayerstemplates.status;

import static com.template.aveeplayerstemplates.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.template.aveeplayerstemplates.AppTestSupport;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.category.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Writes each file with its own name as its content, so each file is non-empty and distinct.
     * The mkdirs call lets repeated calls reuse the same folder.
     */
    private static File status(String name) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        folder.mkdirs();
        File file = new File(folder, name);
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    /**
     * Idles after switching tabs so the status lists are laid out before a test reads them.
     */
    private static MainActivity openStatusTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * There is no scroll here because the status lists in these tests hold at most one row.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void statusImagesAreListedSharedSavedAndOpened() throws Exception {
        File image = status("sunrise.jpg");
        status("clip.mp4");
        MainActivity activity = openStatusTab();
        RecyclerView images = activity.findViewById(R.id.tImage_rvImagesList);
        // Only the jpg counts in this list. clip.mp4 sits in the same folder but belongs to the
        // video list.
        assertEquals(1, images.getAdapter().getItemCount());

        row(images, 0).findViewById(R.id.iStatus_ivShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals("com.template.aveeplayerstemplates.fileprovider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        row(images, 0).findViewById(R.id.iStatus_ivWhatsapp).performClick();
        // As in downloads, the WhatsApp button only shows a toast until com.whatsapp is installed,
        // and then it targets that package directly.
        assertEquals("Install app first", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        row(images, 0).findViewById(R.id.iStatus_ivWhatsapp).performClick();
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());

        row(images, 0).findViewById(R.id.iStatus_ivSave).performClick();
        // Saving copies the image under the same file name into the Video Status folder.
        File saved = new File(new File(Environment.getExternalStorageDirectory(), "Video Status"), "sunrise.jpg");
        assertTrue(saved.exists());
        assertEquals("Saved to your gallery folder", ShadowToast.getTextOfLatestToast());

        row(images, 0).findViewById(R.id.iStatus_ivLogo).performClick();
        Intent display = shadowOf(activity).getNextStartedActivity();
        // Opening an image passes a VideoInfo under the images key, holding the file's absolute
        // path.
        assertEquals(image.getAbsolutePath(), ((VideoInfo) display.getSerializableExtra("images")).getPath());
    }

    @Test
    public void statusVideosAreListedWithRefreshAndAnEmptyView() throws Exception {
        MainActivity activity = openStatusTab();
        RecyclerView videos = activity.findViewById(R.id.tVideo_rvVideosList);
        // The empty view sits in the list's grandparent, so the lookup starts there rather than
        // from the activity, where another tab's error_view could match first.
        View empty = ((View) videos.getParent().getParent()).findViewById(R.id.error_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No status found", text(empty, R.id.error_title));

        // The new file shows only after a refresh, because the list was built while the folder was
        // empty.
        status("clip.mp4");
        AppTestSupport.pullToRefresh(activity.findViewById(R.id.tVideo_srlVideoView));
        assertEquals(1, videos.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
        row(videos, 0).findViewById(R.id.iStatus_ivLogo).performClick();
        Intent display = shadowOf(activity).getNextStartedActivity();
        // Videos reach DisplayActivity as a VideoEntry under the videos key, and images as a
        // VideoInfo under the images key.
        assertTrue(display.getSerializableExtra("videos") instanceof VideoEntry);

        // The recorded intent is built into an activity by hand, because Robolectric does not
        // launch it.
        DisplayActivity player = Robolectric.buildActivity(DisplayActivity.class, display).setup().get();
        VideoView video = player.findViewById(R.id.aGallery_vvThumbnailVideo);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertTrue(shadowOf(video).getVideoPath().endsWith("clip.mp4"));
        player.findViewById(R.id.aGallery_ivWhatsapp).performClick();
        assertEquals("Install app first", ShadowToast.getTextOfLatestToast());
        // Idles between clicks so that work posted by one click runs before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        player.findViewById(R.id.aGallery_ivSave).performClick();
        assertTrue(new File(new File(Environment.getExternalStorageDirectory(), "Video Status"), "clip.mp4").exists());
        shadowOf(Looper.getMainLooper()).idle();
        // The back button finishes the player.
        player.findViewById(R.id.aGallery_ivBack).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void displayShowsAStatusImageAndSendsIt() throws Exception {
        VideoInfo image = new VideoInfo();
        image.setPath(status("sunrise.jpg").getAbsolutePath());
        // Starts DisplayActivity directly with an image, so the thumbnail shows and the video view
        // stays hidden.
        DisplayActivity player = Robolectric.buildActivity(DisplayActivity.class, new Intent(RuntimeEnvironment.getApplication(), DisplayActivity.class).putExtra("images", image)).setup().get();
        assertEquals(View.VISIBLE, player.findViewById(R.id.aGallery_ivThumbnail).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.aGallery_vvThumbnailVideo).getVisibility());
        player.findViewById(R.id.aGallery_ivSend).performClick();
        // Send also goes through a chooser, and the intent it wraps is an ACTION_SEND.
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
    }
}
