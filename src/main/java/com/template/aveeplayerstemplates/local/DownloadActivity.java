/*
 * Shows the videos stored in the downloads table as a list with banner ads between them, and lets
 * the user share or delete each video. onCreate scans the app-named folder on external storage
 * into localVideos as path and name pairs. loadVideos then copies the database cursor into items,
 * builds a DownloadAdapter over that same list, and inserts AdViews at every even index. The
 * adapter calls back into confirmDelete and shareToWhatsapp, which find a video's file by the name
 * title_id.mp4. A confirmed delete rebuilds the whole list by calling loadVideos again.
 */
package com.template.aveeplayerstemplates.local;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.template.aveeplayerstemplates.BaseActivity;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.SplashActivity;
import com.template.aveeplayerstemplates.database.VideoDatabaseHelper;
import com.template.aveeplayerstemplates.category.model.VideoListResponse;
import com.template.aveeplayerstemplates.utils.Loader;
import com.template.aveeplayerstemplates.utils.StringPair;
import com.template.aveeplayerstemplates.widget.ErrorView;
import com.template.aveeplayerstemplates.widget.SimpleDividerDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.aVideoList_rvVideoList)
    RecyclerView mAVideoListRvVideoList;
    @BindView(R.id.aVideoList_srlVideoView)
    SwipeRefreshLayout mAVideoListSrlVideoView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.aVideoList_flView)
    FrameLayout mAVideoMainView;

    /**
     * Holds both VideoItem rows and AdView objects, and after insertAds the ads sit at every even
     * index, which is the layout DownloadAdapter.getItemViewType assumes. The adapter keeps a
     * reference to this same list object.
     */
    ArrayList<Object> items;

    DownloadAdapter adapter;

    VideoDatabaseHelper database;

    /**
     * loadVideos reuses this field as the per-row holder, but each row gets a new VideoItem, so
     * after a load it points at the last row read.
     */
    VideoListResponse.VideoItem selectedVideo;

    /**
     * shareToWhatsapp sets this to the absolute path of the matched file, or leaves it null when
     * no name matches.
     */
    String videoPath;

    /**
     * Each pair holds an absolute path in first and a file name in second, one pair per entry of
     * downloadDir, filled once in onCreate.
     */
    private List<StringPair> localVideos;
    private File downloadDir;

    /**
     * Starts loading the AdView at the given index, with a listener whose callbacks all do
     * nothing. An index past the end is ignored, and any other object at the index throws
     * ClassCastException.
     */
    private void loadAdAt(int position) {
        if (position >= items.size()) {
            return;
        }
        Object item = items.get(position);
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + position + " to be a banner ad ad.");
        }
        final AdView adView = (AdView) item;
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }

    private void loadVideos() {

        // Clearing first makes a reload after a delete start from an empty list instead of
        // appending to the previous rows and ads.
        items.clear();

        Cursor cursor = database.getDownloads();
        // With no rows, the error view shows the empty-downloads title with no image, subtitle or
        // retry button, and the list is still built below.
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                selectedVideo = new VideoListResponse.VideoItem();
                // v_id, v_language_id and v_video_of_day are read as text and must hold decimal
                // integers, or Integer.parseInt throws NumberFormatException.
                selectedVideo.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("v_id"))));
                selectedVideo.setThumbnail(cursor.getString(cursor.getColumnIndex("v_thumbnail")));
                selectedVideo.setPath(cursor.getString(cursor.getColumnIndex("v_path")));
                selectedVideo.setSize(cursor.getString(cursor.getColumnIndex("v_size")));
                selectedVideo.setView(cursor.getString(cursor.getColumnIndex("v_view")));
                selectedVideo.setCategoryName(cursor.getString(cursor.getColumnIndex("v_category")));
                selectedVideo.setTitle(cursor.getString(cursor.getColumnIndex("v_title")));
                selectedVideo.setLanguageName(cursor.getString(cursor.getColumnIndex("v_language")));
                selectedVideo.setLanguageId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("v_language_id"))));
                selectedVideo.setVideoOfDay(Integer.parseInt(cursor.getString(cursor.getColumnIndex("v_video_of_day"))));

                items.add(selectedVideo);

                cursor.moveToNext();
            }
        } else {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_download_found));
            mErrorView.setSubtitle("");
            mErrorView.showRetryButton(false);
        }
        cursor.close();

        // A new adapter is built on every load, and it shares items and localVideos with this
        // activity.
        adapter = new DownloadAdapter(this, items, localVideos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAVideoListRvVideoList.setLayoutManager(layoutManager);
        // The list is loaded again after each delete; it keeps its one divider.
        if (mAVideoListRvVideoList.getItemDecorationCount() == 0) {
            mAVideoListRvVideoList.addItemDecoration(new SimpleDividerDecoration(this, R.drawable.line_divider));
        }
        mAVideoListRvVideoList.setNestedScrollingEnabled(true);
        // The default RecyclerView animator is a SimpleItemAnimator, so this cast holds unless
        // another animator was set. Change animations are switched off for rebound rows.
        final SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mAVideoListRvVideoList.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        mAVideoListRvVideoList.setAdapter(adapter);
        setupRecyclerView(mAVideoListRvVideoList);
        // Ads can go in after setAdapter because the adapter reads the same list object when it
        // lays out. loadFirstAd must follow insertAds so that index 0 holds an AdView.
        insertAds();
        loadFirstAd();

    }

    /**
     * Only the ad at index 0 is loaded here. After insertAds that index is always an AdView,
     * because the loop always inserts at 0 first.
     */
    private void loadFirstAd() {
        loadAdAt(0);
    }

    /**
     * The bound is re-read as the list grows, so ads fill every even index and the list ends with
     * an ad. For [v1,v2]: inserting at 0 gives [A,v1,v2], at 2 gives [A,v1,A,v2], at 4 (4 <= 4)
     * gives [A,v1,A,v2,A], then 6 > 5 stops. With no videos, one ad is still added at 0.
     */
    private void insertAds() {
        for (int i = 0; i <= items.size(); i += 2) {
            final AdView adView = new AdView(this, SplashActivity.bannerId, AdSize.RECTANGLE_HEIGHT_250);
            items.add(i, adView);
        }
    }

    /**
     * Asks for confirmation before removing a download, and No only closes the dialog.
     */
    public void confirmDelete(final VideoListResponse.VideoItem video) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle(R.string.delete);
        alertDialogBuilder.setMessage(R.string.delete_video_description);

        alertDialogBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Yes removes the database row by id, category and title, then deletes the first
                // local file named title_id.mp4 and reloads the list. For title Clip and id 7 that
                // name is Clip_7.mp4. If no file matches, only the database row goes.
                database.deleteDownload(String.valueOf(video.getId()), video.getCategoryName(), video.getTitle());
                for (int i = 0; i < localVideos.size(); i++) {
                    if (((video.getTitle() + "_" + video.getId() + ".mp4")).equals(localVideos.get(i).getSecond())) {
                        File file = new File(localVideos.get(i).getFirst());
                        file.delete();
                        break;
                    }
                }
                loadVideos();
            }
        });

        alertDialogBuilder.show();

    }

    /**
     * `path` is a file name in the title_id.mp4 form. The last matching entry in localVideos wins,
     * since the loop does not stop early; without one nothing is sent.
     */
    public void shareToWhatsapp(String path) {
        videoPath = null;
        for (int i = 0; i < localVideos.size(); i++) {
            if (localVideos.get(i).getSecond().equals(path)) {
                videoPath = localVideos.get(i).getFirst();
            }
        }

        if (videoPath != null) {
            // The authority is the package name plus .fileprovider. FileProvider.getUriForFile
            // throws IllegalArgumentException when the file lies outside the paths configured for
            // that authority.
            Uri videoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(videoPath));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            // setPackage limits the intent to that one app, which the adapter checks is installed
            // before calling. The read grant lets that app open the content URI.
            share.setPackage("com.whatsapp");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, videoUri);
            startActivity(share);
        }
    }

    /**
     * Views must be bound before any of them is used, and localVideos, database and items must
     * exist before loadVideos runs at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        ButterKnife.bind(this);

        // Hide main view.
        mAVideoMainView.setVisibility(View.GONE);

        // Setup toolbar.
        setupToolbar(mToolbar, getString(R.string.download));

        // Setup list.
        mAVideoListSrlVideoView.setRefreshing(false);
        // Pull-to-refresh is disabled, so the list changes only through loadVideos.
        mAVideoListSrlVideoView.setEnabled(false);

        localVideos = new ArrayList<>();
        database = new VideoDatabaseHelper(this);

        items = new ArrayList<>();

        // The folder is named after the app and sits at the root of external storage, and it is
        // created only when it does not exist yet.
        downloadDir = new File((Environment.getExternalStorageDirectory().getAbsolutePath()), "/" + getResources().getString(R.string.app_name));
        if (!downloadDir.exists() && !downloadDir.isDirectory()) {
            downloadDir.mkdir();

        }
        // listFiles returns null when the path is not a readable directory. localVideos then stays
        // empty, and share and delete match no file.
        if (downloadDir.listFiles() != null) {
            for (File f : downloadDir.listFiles()) {
                StringPair stringPair = new StringPair();
                stringPair.setFirst(f.getAbsolutePath());
                stringPair.setSecond(f.getName());
                localVideos.add(stringPair);
            }
        }

        loadVideos();
    }

    @Override
    public void onDestroy() {
        // Each AdView in the list is destroyed before the activity itself is torn down.
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
