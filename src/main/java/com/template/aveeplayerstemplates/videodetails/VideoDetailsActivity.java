/*
 * Shows one video from a list or notification: it plays the video, counts views, lists related
 * videos and lets the user download the file and hand it to other apps, with interstitial and
 * banner ads along the way. onCreate reads the video item from the intent and sets up storage,
 * preferences and the related list; onResume decides whether the player streams from the server or
 * plays a finished local copy. A download runs in DownloadService: startDownload starts it, and
 * progressReceiver, registered through LocalBroadcastManager, follows its broadcasts to update the
 * progress row, record the file and, when a share target came with the download, pass the file on.
 * The fields currentVideo, videoFile, downloadedFileNames and isDownloaded are the shared state
 * that the click handlers, the receiver and the lifecycle methods read and rewrite. Network calls
 * go through the inherited apiService and report failures through showError or showNetworkError.
 */
package com.template.aveeplayerstemplates.videodetails;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;


import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUserAction;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.kennyc.bottomsheet.menu.BottomSheetMenu;
import com.template.aveeplayerstemplates.BaseActivity;
import com.template.aveeplayerstemplates.PrivacyPolicyActivity;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.SplashActivity;
import com.template.aveeplayerstemplates.TheVideoStatusApp;
import com.template.aveeplayerstemplates.api.ViewLikeRequest;
import com.template.aveeplayerstemplates.database.VideoDatabaseHelper;
import com.template.aveeplayerstemplates.category.MainActivity;
import com.template.aveeplayerstemplates.category.model.VideoListResponse;
import com.template.aveeplayerstemplates.utils.Loader;
import com.template.aveeplayerstemplates.utils.NetworkUtils;
import com.template.aveeplayerstemplates.utils.RecyclerItemClickListener;
import com.template.aveeplayerstemplates.videodetails.model.ReportRequest;
import com.template.aveeplayerstemplates.videodetails.model.VideoIdRequest;
import com.template.aveeplayerstemplates.videodetails.service.DownloadService;
import com.template.aveeplayerstemplates.widget.ApiResponse;
import com.template.aveeplayerstemplates.widget.VideoMediaInterface;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;


/**
 * Members used here but not declared in this class, such as apiService, firebaseAnalytics,
 * showMessage, showSnackbar, loadImage, shareFile, shareToWhatsApp and openActivity, come from
 * BaseActivity or its supertypes.
 */
public class VideoDetailsActivity extends BaseActivity {
    /**
     * Activity-private preferences from getPreferences, holding the launch counter, the rate flag
     * and whether the guide was shown; the editor is kept and applied after each change.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;



    /**
     * Target package of the last download or share request; onRequestPermissionsResult passes it
     * to startDownload once storage permission is granted. The plain download button sets it to an
     * empty string.
     */
    String selectedAppPackage;
    /**
     * Built over relatedVideos itself, so refilling that list and setting the adapter again shows
     * the new results.
     */
    RelatedVideoAdapter relatedAdapter;
    @BindView(R.id.aDetails_rvRelatedList)
    RecyclerView mADetailsRvRelatedList;

    /**
     * Looked up by id in onCreate rather than bound by ButterKnife; onResume and onNewIntent give
     * it its source.
     */
    JZVideoPlayerStandard videoPlayer;


    @BindView(R.id.aDetails_ivShareWhatsapp)
    ImageView mADetailsIvShareWhatsapp;
    @BindView(R.id.aDetails_ScrollContainer)
    ScrollView mADetailsScrollContainer;
    @BindView(R.id.aDetails_llScrollContainer)
    LinearLayout mADetailsLlScrollContainer;
    @BindView(R.id.aDetails_llMainView)
    RelativeLayout mADetailsLlMainView;
    @BindView(R.id.aDetails_txtCategoryAndViewCountDetails)
    TextView mADetailsTxtCategoryAndViewCountDetails;
    @BindView(R.id.aDetails_ivDownloadVideoDetails)
    ImageView mADetailsIvDownloadVideoDetails;
    @BindView(R.id.aDetails_txtDownloadingTextDetails)
    TextView mADetailsTxtDownloadingTextDetails;
    @BindView(R.id.aDetails_txtVideoTitleDetails)
    TextView mADetailsTxtVideoTitleDetails;
    @BindView(R.id.aDetails_llProgress)
    LinearLayout mADetailsLlProgress;


    int downloadAttempts = 1;
    /**
     * Local database of watched and downloaded videos; rows are added only when isInHistory or
     * isDownloaded reports the item as absent.
     */
    VideoDatabaseHelper watchHistoryStore;



    /**
     * File of the current video in downloadDir, named title_id.mp4. startDownload sets it before a
     * download, and onResume sets it when such a file already exists. Share paths compare its name
     * with the current video's expected name before using it.
     */
    private File videoFile;

    /**
     * Names of the files in downloadDir, rebuilt by onResume from a directory listing and extended
     * by progressReceiver when a download finishes.
     */
    private List<String> downloadedFileNames;


    /**
     * Last completed download as rebuilt by progressReceiver; used there for the single-file media
     * scan.
     */
    File downloadedFile;

    @BindView(R.id.aDetails_llMenuView)
    LinearLayout mADetailsLlMenuView;
    /**
     * Number of onCreate runs since the last rating prompt, stored under the "counter" key.
     */
    private int launchCounter;
    @BindView(R.id.progressBarRelated)
    ProgressBar mProgressBarRelated;
    @BindView(R.id.btnErrorRetry)
    Button mBtnErrorRetry;
    @BindView(R.id.progressBarDownloadNumber)
    NumberProgressBar mProgressBarDownloadNumber;
    @BindView(R.id.layoutShare)
    LinearLayout mLayoutShare;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.aDetails_llDownloadView)
    LinearLayout mADetailsLlDownloadView;


    /**
     * Service intent reused for every download; startDownload overwrites its extras each time, and
     * the cancel button stops the same service.
     */
    Intent downloadIntent;
    /**
     * True once the current video's file is known to be on disk. It decides whether the download
     * button plays the file or fetches it, and it gates the aDetails_ivShareWhatsapp path.
     */
    boolean isDownloaded;
    /**
     * Folder named after the app on external storage; downloads and the containment check in
     * isInDownloadDir both use it.
     */
    File downloadDir;
    /**
     * The video on screen. It starts as an empty item and is replaced from the intent in onCreate
     * or onNewIntent.
     */
    VideoListResponse.VideoItem currentVideo;
    /**
     * Backing list of relatedAdapter; onRelatedVideosLoaded clears and refills it in place.
     */
    ArrayList<VideoListResponse.VideoItem> relatedVideos;
    /**
     * Font from assets, applied to the radio buttons of the report dialog.
     */
    Typeface typeface;
    /**
     * Accelerometer feed for the player's auto-fullscreen listener; registered in onResume and
     * removed in onPause.
     */
    SensorManager sensorManager;
    JZVideoPlayer.JZAutoFullscreenListener orientationListener;
    /**
     * Created in onCreate only when SplashActivity.interstitialId is non-empty; each use below
     * checks that id first.
     */
    private InterstitialAd interstitialAd;
    /**
     * Whether the user accepted the rating prompt; read from "rateus" in onCreate.
     */
    private boolean rated = false;

    /**
     * Listens for "message_progress" broadcasts and updates this screen only when the broadcast's
     * v_id and v_title both match currentVideo, so progress for other videos is ignored. A status
     * of Complete or Canceled ends the download state; any other status is treated as a progress
     * update.
     */
    private BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            // A missing v_id reads as 0 and a missing title reads as null; either one skips the
            // broadcast.
            if (intent.getIntExtra("v_id", 0) != 0 && intent.getStringExtra("v_title") != null && currentVideo != null) {
                if (currentVideo.getTitle().equals(intent.getStringExtra("v_title")) &&
                        currentVideo.getId() == intent.getIntExtra("v_id", 0)) {

                    if (intent.getAction() != null && intent.getAction().equals("message_progress")) {
                        if (intent.getStringExtra("status").equals("Complete")) {
                            mADetailsLlProgress.setVisibility(View.GONE);
                            mADetailsLlDownloadView.setVisibility(View.VISIBLE);
                            mADetailsIvDownloadVideoDetails.setImageResource(R.drawable.ic_download_complete);
                            isDownloaded = true;
                            Intent scanIntent;
                            // The folder is rebuilt from the same parts as in onCreate, and the
                            // name follows the title_id.mp4 pattern of startDownload; for example,
                            // title "Rain" with id 42 gives Rain_42.mp4.
                            downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/" + getResources().getString(R.string.app_name));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                downloadedFile = new File(downloadDir, intent.getStringExtra("v_title") + "_" + intent.getIntExtra("v_id", 0) + ".mp4");
                                // Only a path that resolves inside downloadDir is handed to the
                                // media scanner.
                                if (isInDownloadDir(downloadedFile)) {
                                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{downloadedFile.getAbsolutePath()}, null, null);
                                }
                                // Besides the single-file scan, KitKat and later get a scan
                                // broadcast for the whole app folder, and older releases get a
                                // media-mounted broadcast for the same folder instead.
                                scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name)));
                            } else {
                                scanIntent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name)));
                            }
                            sendBroadcast(scanIntent);

                            // Recording the name lets later checks against downloadedFileNames,
                            // such as the aDetails_ivShareWhatsapp handler, see the file before
                            // the next onResume rebuilds the list.
                            if (downloadedFileNames != null) {
                                downloadedFileNames.add(intent.getStringExtra("v_title") + "_" + intent.getIntExtra("v_id", 0) + ".mp4");
                            } else {
                                downloadedFileNames = new ArrayList<>();
                                downloadedFileNames.add(intent.getStringExtra("v_title") + "_" + intent.getIntExtra("v_id", 0) + ".mp4");
                            }
                            // A download row is stored only for items that have both a category
                            // and a title, and only once per id, category and title.
                            if (currentVideo != null && !BaseActivity.isEmpty(currentVideo.getCategoryName())
                                    && !BaseActivity.isEmpty(currentVideo.getTitle())) {

                                if (!watchHistoryStore.isDownloaded(String.valueOf(currentVideo.getId()),
                                        currentVideo.getCategoryName(), currentVideo.getTitle())) {
                                    watchHistoryStore.insertDownload(currentVideo);
                                }
                            }

                            // Only downloads started from a share button carry a package here.
                            // downloadAttempts starts at 1, so each such completion takes it to 2,
                            // resets it to 1 and shares.
                            if (!BaseActivity.isEmpty(intent.getStringExtra("Application"))) {

                                downloadAttempts++;
                                if (downloadAttempts == 2) {
                                    downloadAttempts = 1;
                                    // shareWithApp works from videoFile, which startDownload
                                    // already pointed at this same path.
                                    shareWithApp(intent.getStringExtra("Application"));
                                }

                            }

                        } else if (intent.getStringExtra("status").equals("Canceled")) {
                            // A canceled download drops videoFile, resets the bar to 0 and shows
                            // the download button again.
                            videoFile = new File("", "");
                            mADetailsLlProgress.setVisibility(View.GONE);
                            mADetailsLlDownloadView.setVisibility(View.VISIBLE);
                            mProgressBarDownloadNumber.setProgress(0);
                        } else {
                            mADetailsLlProgress.setVisibility(View.VISIBLE);
                            mADetailsLlDownloadView.setVisibility(View.GONE);
                            // The "download" extra is the progress value and defaults to 0;
                            // "filesize" is appended to the downloading label.
                            mProgressBarDownloadNumber.setProgress(intent.getIntExtra("download", 0));
                            mADetailsTxtDownloadingTextDetails.setText(String.format("%s %s", getString(R.string.downloading), intent.getStringExtra("filesize")));
                        }
                    }
                }
            }
        }
    };


    /**
     * Checks the external-storage write permission, which is needed before anything is saved to
     * downloadDir.
     */
    private boolean hasWritePermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Asks for that permission with request code 1, which onRequestPermissionsResult matches in
     * order to resume the download.
     */
    private void requestWritePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /**
     * Resolves both paths canonically, so ".." segments and symbolic links are followed, then
     * requires the file to lie under downloadDir plus a separator. For example, with downloadDir
     * /sdcard/App, title "../x" and id 5 give /sdcard/x_5.mp4, which fails. The added separator
     * stops /sdcard/App2/... from passing as a prefix match. Any IOException while resolving
     * counts as outside.
     */
    private boolean isInDownloadDir(File file) {
        try {
            String base = downloadDir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Starts the download of currentVideo through DownloadService. It needs a network, an empty
     * DownloadService.activeTasks and no running download for this id. The target file is
     * videoFile in downloadDir and must pass isInDownloadDir. app goes to the service as the share
     * target, or is empty for a plain download.
     */
    private void startDownload(String app) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            if (DownloadService.activeTasks.size() == 0) {


                // The progress row is shown before the checks below; the invalid-path branch hides
                // it again.
                mADetailsLlProgress.setVisibility(View.VISIBLE);


                if (DownloadService.isDownloading(String.valueOf(currentVideo.getId()))) {
                    showMessage(getString(R.string.wait_video_download));
                } else {
                    // Title "Rain" with id 42 gives downloadDir/Rain_42.mp4, the same name that
                    // onResume and progressReceiver look for.
                    videoFile = new File(downloadDir, currentVideo.getTitle() + "_" + currentVideo.getId() + ".mp4");
                    if (!isInDownloadDir(videoFile)) {
                        videoFile = new File("", "");
                        mADetailsLlProgress.setVisibility(View.GONE);
                        showMessage(getString(R.string.something_went_wrong));
                        return;
                    }


                    // When the service reports active tasks, a video whose server URL is already
                    // active is queued only while two or more tasks exist. Any other video goes to
                    // queueIfAbsent, and a true result from it shows the queue message.
                    if (DownloadService.getActiveTasks() != null && DownloadService.getActiveTasks().size() > 0) {
                        if (DownloadService.getActiveTasks().containsKey("http://videos.example/public" + currentVideo.getPath())) {
                            if (DownloadService.getActiveTasks().size() >= 2) {
                                DownloadService.addToQueue(currentVideo);
                                showMessage(getString(R.string.video_in_queue));
                            }
                        } else {
                            if (DownloadService.queueIfAbsent(currentVideo)) {
                                mADetailsLlProgress.setVisibility(View.VISIBLE);
                                showMessage(getString(R.string.video_in_queue));
                            }

                        }
                    }


                    // The service is started only when the item has a server path. Starting it
                    // re-registers the receiver, so this screen follows the new download.
                    if (!BaseActivity.isEmpty(currentVideo.getPath())) {

                        downloadIntent.putExtra("video_details", currentVideo);
                        downloadIntent.putExtra("APPLICATION", app);
                        startService(downloadIntent);
                        registerProgressReceiver();

                    } else {
                        showMessage(getString(R.string.something_went_wrong));
                    }
                }
            } else {
                showMessage(getString(R.string.wait_video_download));
            }

        } else {
            showMessage(getString(R.string.no_internet_connection));
        }
    }

    /**
     * Puts an interstitial in front of startDownload when an interstitial id is configured: the ad
     * is loaded and shown as soon as it loads, and the download starts when it is dismissed.
     * Without an id the download starts at once.
     */
    private void showAdThenDownload(final String app) {
        if (!SplashActivity.interstitialId.equals("")) {
            if (interstitialAd.getPlacementId() == null) {
                interstitialAd.loadAd();
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        startDownload(app);

                    }

                    // A load error also starts the download, so a missing ad does not hold it up.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        startDownload(app);

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

            } else {
                interstitialAd.loadAd();
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        startDownload(app);

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        startDownload(app);

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

            }
        } else {
            startDownload(app);
        }
    }

    /**
     * Sends the downloaded file to one package with ACTION_SEND, but only when videoFile is the
     * current video's title_id.mp4 file; otherwise nothing happens. The file goes out as a
     * FileProvider content URI under the authority in R.string.authority, with read permission
     * granted and the R.string.whatsapp_share text attached.
     */
    private void sendVideoToApp(String app) {
        String videoName = currentVideo.getTitle() + "_" + currentVideo.getId() + ".mp4";

        if (videoName.equals(videoFile.getName())) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.whatsapp_share));
            // getUriForFile throws IllegalArgumentException when no provider is declared for this
            // authority or when the file lies outside its configured paths.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getString(R.string.authority), videoFile));
            intent.setPackage(app);
            try {
                startActivity(intent);

            } catch (android.content.ActivityNotFoundException e) {
                showMessage("No App Found, Please install it.");
            }
        }
    }

    /**
     * LocalBroadcastManager only delivers broadcasts sent inside this process. A receiver
     * registered twice hears each broadcast twice, so an earlier registration is dropped first.
     */
    private void registerProgressReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver, new IntentFilter("message_progress"));
    }

    /**
     * Listener for the aDetails_ivShareWhatsapp path: once the ad loads it is shown, and a
     * dismissal or a load error passes videoFile's path to shareToWhatsApp.
     */
    private void setInterstitialListener() {
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                shareToWhatsApp(videoFile.getAbsolutePath());

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                shareToWhatsApp(videoFile.getAbsolutePath());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Builds a bottom sheet with two items, id 1 for reporting the video and id 2 for the privacy
     * policy, and handles the choice in onSheetItemSelected.
     */
    private void showOverflowMenu() {
        Menu menu = new BottomSheetMenu(this);
        menu.add(0, 1, Menu.NONE, getString(R.string.report_video)).setIcon(R.drawable.ic_report);
        menu.add(0, 2, Menu.NONE, getString(R.string.privacy_policy)).setIcon(R.drawable.ic_privacy_policy_sheet);

        new BottomSheet.Builder(this).setMenu(menu).setListener(new BottomSheetListener() {
            @Override
            public void onSheetShown(BottomSheet menu, Object data) {
            }

            @Override
            public void onSheetItemSelected(BottomSheet menu, MenuItem item, Object data) {
                switch (item.getItemId()) {
                    case 1:
                        // R.array.report needs at least three entries, because radio buttons 0 to
                        // 2 are built from it.
                        String[] itemsData = getResources().getStringArray(R.array.report);
                        // autoDismiss(false) keeps the dialog open after a button press so that
                        // invalid input can be corrected; each callback closes it with cancel()
                        // itself.
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(VideoDetailsActivity.this)
                                .title("Report")
                                .customView(R.layout.dialog_report, true)
                                .autoDismiss(false)

                                .positiveText("OK")
                                .negativeText("Cancel");
                        final MaterialDialog dialog = builder.build();
                        View view = dialog.getCustomView();

                        final RadioGroup descriptionView = view.findViewById(R.id.radioGroupReport);
                        final EditText messageEdit = view.findViewById(R.id.edtMessageReport);


                        for (int index = 0; index <= 2; index++) {
                            RadioButton rbn = new RadioButton(VideoDetailsActivity.this);
                            // Each button's id is its index, 0, 1 or 2; getCheckedRadioButtonId
                            // returns -1 while none is checked.
                            rbn.setId(index);
                            rbn.setTypeface(typeface);
                            rbn.setText(itemsData[index]);

                            descriptionView.addView(rbn);
                        }

                        dialog.show();


                        // Checks that an option is chosen and that the trimmed message is
                        // non-empty; only then it closes the dialog and sends a ReportRequest with
                        // the message, the chosen option's text and the video id.
                        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {


                                int checkedId = descriptionView.getCheckedRadioButtonId();

                                int videoId = currentVideo.getId();

                                if (checkedId == -1) {
                                    showSnackbar(mADetailsLlMainView, getString(R.string.select_report_type));
                                } else if (BaseActivity.isEmpty(messageEdit.getText().toString().trim())) {
                                    messageEdit.requestFocus();
                                    messageEdit.setError(getString(R.string.field_require));
                                } else {
                                    dialog.cancel();

                                    ReportRequest reportRequest = new ReportRequest();
                                    reportRequest.setDescription(messageEdit.getText().toString().trim());

                                    // The checked button is looked up again and its label becomes
                                    // the reported content; choosing the second option, for
                                    // example, sends the second entry of R.array.report.
                                    if (descriptionView.getCheckedRadioButtonId() != -1) {
                                        int id = descriptionView.getCheckedRadioButtonId();
                                        View radioButton = descriptionView.findViewById(id);
                                        int radioId = descriptionView.indexOfChild(radioButton);
                                        RadioButton btn = (RadioButton) descriptionView.getChildAt(radioId);
                                        String selection = (String) btn.getText();
                                        reportRequest.setVideoContent(selection);
                                    }
                                    reportRequest.setVideoId(videoId);
                                    sendReport(reportRequest);
                                }
                            }
                        });


                        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.cancel();
                            }
                        });
                        break;
                    case 2:
                        openActivity(PrivacyPolicyActivity.class);
                        break;
                }
            }

            @Override
            public void onSheetDismissed(BottomSheet menu, Object data, int dismissEvent) {
            }
        }).show();
    }


    /**
     * @param errCode Error Code
     * @param message Error Message
     */
    public void showError(int errCode, String message) {
        // Both progress indicators are hidden so a failed request does not leave a spinner
        // running; the message then goes to a snackbar on the main layout.
        hideRelatedProgress();
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
        showSnackbar(mADetailsLlMainView, message);
    }

    /**
     * They send ViewLikeRequest Request to server
     *
     * @param request ViewLike Request Object
     */
    public void sendViewLike(ViewLikeRequest request) {
        // Posts a view event. A true status bumps the shown count through incrementViewCount, a
        // false status is left silent, and a missing body or a transport failure reports an error.
        // Offline, the network error and the retry button are shown instead.
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            apiService.saveViewLike(request).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus()) {
                            incrementViewCount(response.body());
                        }
                    } else {
                        showError(110, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    showError(110, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNetworkError();
        }
    }

    /**
     * Shows the related videos, or the retry button when none were returned
     *
     * @param response Related Videos Response
     */
    public void onRelatedVideosLoaded(VideoListResponse response) {
        // The list is cleared first, so an empty or missing result keeps nothing from a previous
        // load and brings up the retry button.
        hideRelatedProgress();
        mBtnErrorRetry.setVisibility(View.GONE);
        relatedVideos.clear();
        if (response != null && response.getItems() != null && response.getItems().size() != 0) {
            relatedVideos.addAll(response.getItems());
        } else {
            mBtnErrorRetry.setVisibility(View.VISIBLE);
        }
        // Layout manager, nested scrolling and change animations are set again on every load
        // before the adapter is attached and the layout animation runs.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mADetailsRvRelatedList.setLayoutManager(layoutManager);
        mADetailsRvRelatedList.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) mADetailsRvRelatedList.getItemAnimator()).setSupportsChangeAnimations(false);
        mADetailsRvRelatedList.setAdapter(relatedAdapter);
        runLayoutAnimation(mADetailsRvRelatedList);
    }

    /**
     * They send Related Videos Request to server
     *
     * @param request Related Videos Object Request
     */
    public void loadRelatedVideos(VideoIdRequest request) {
        // Shows the related-list spinner and asks the server for videos related to the given id. A
        // true status goes to onRelatedVideosLoaded; a false status shows the server's message.
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            showRelatedProgress(R.string.please_wait);
            apiService.getRelatedVideos(request).enqueue(new Callback<VideoListResponse>() {
                @Override
                public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus()) {

                            onRelatedVideosLoaded(response.body());
                        } else {

                            showError(108, response.body().getMessage());
                        }
                    } else {

                        showError(108, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<VideoListResponse> call, Throwable t) {
                    showError(108, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNetworkError();
        }
    }

    /**
     * They send Send Report Request to server
     *
     * @param request ReportRequest Object
     */
    public void sendReport(ReportRequest request) {
        // Shows the loader while the report is sent; onReportSent or showError hides it again.
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            mLoader.setVisibility(View.VISIBLE);
            apiService.reportVideo(request).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus()) {
                            onReportSent(response.body());
                        } else {
                            showError(109, response.body().getMessage());
                        }
                    } else {
                        showError(109, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    showError(109, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNetworkError();
        }
    }

    /**
     * It is just to send a report or just post for reporting the video to the admin and it just show a messgae as per
     * the message coming from the server
     *
     * @param response Report Video ApiResponse
     */
    public void onReportSent(ApiResponse response) {
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
        showMessage(response.getMessage());
    }

    /**
     * Incrementing the video watch count after successfully counting the video views
     *
     * @param response Increment View Count Object
     */
    public void incrementViewCount(ApiResponse response) {
        // Adds one to the stored view string and writes it back, so onBackPressed returns the new
        // count; "41" shows "42 views" and becomes "42". Integer.parseInt throws
        // NumberFormatException on null or non-numeric text, which leaves both the label and the
        // value unchanged.
        try {
            mADetailsTxtCategoryAndViewCountDetails.setText(String.format("%d views", (Integer.parseInt(currentVideo.getView()) + 1)));
            int count = (Integer.parseInt(currentVideo.getView()) + 1);
            currentVideo.setView(String.valueOf(count));
        } catch (NumberFormatException ignored) {

        }
    }

    /**
     * Shows the related-list spinner and hides the retry button while a load runs.
     */
    public void showRelatedProgress(int message) {
        if (mProgressBarRelated != null)
            mProgressBarRelated.setVisibility(View.VISIBLE);
        mBtnErrorRetry.setVisibility(View.GONE);
    }

    /**
     * Sharing the current video with the selected Social App by user
     *
     * @param app
     */
    public void shareWithApp(String app) {


        // With the package installed and no download running, an existing videoFile is sent
        // through sendVideoToApp, behind an interstitial when one is configured. With no file, the
        // video is downloaded first with app as the share target, so progressReceiver calls back
        // here on completion. A running download or a missing app only shows a message.
        if (isAppInstalled(app)) {
            if (DownloadService.activeTasks.size() == 0) {
                // A null videoFile, or one whose name is empty, leads to the download branch
                // below.
                if (videoFile != null && !videoFile.getName().equals("")) {

                    if (!SplashActivity.interstitialId.equals("")) {
                        if (interstitialAd.getPlacementId() == null) {
                            interstitialAd.loadAd();
                            interstitialAd.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // sendVideoToApp checks again that videoFile belongs to
                                    // currentVideo before sending.
                                    sendVideoToApp(app);

                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    sendVideoToApp(app);
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    if (interstitialAd.isAdLoaded()) {
                                        interstitialAd.show();
                                    }
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            });
                        } else {
                            interstitialAd.loadAd();
                            interstitialAd.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    sendVideoToApp(app);

                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    sendVideoToApp(app);
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    if (interstitialAd.isAdLoaded()) {
                                        interstitialAd.show();
                                    }
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            });

                        }
                    } else {
                        sendVideoToApp(app);
                    }
                } else {
                    // Without storage permission the request is made, and
                    // onRequestPermissionsResult later resumes with selectedAppPackage, which the
                    // share buttons set before calling here.
                    if (hasWritePermission()) {
                        showAdThenDownload(app);
                    } else {
                        requestWritePermission();
                    }
                }
            } else {
                showMessageRes(R.string.wait_video_download);
            }
        } else {
            showMessageRes(R.string.install_app_first);
        }
    }

    /**
     * Checking the Application is installed or not
     *
     * @param packageName Applicaton Package Name
     * @return true or false value
     */
    public boolean isAppInstalled(String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that becomes false.
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {

        // The back press is consumed, with no result set, when JZVideoPlayer.backPress() returns true.
        if (JZVideoPlayer.backPress()) {
            return;
        }


        // The result carries the current view-count string, which incrementViewCount may have
        // raised, and echoes the VIDEO_POSITION extra (0 when absent) as POS, with result code 2.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("VIDEOPOS", currentVideo.getView());
        returnIntent.putExtra("POS", getIntent().getIntExtra("VIDEO_POSITION", 0));
        setResult(2, returnIntent);
        finish();
        super.onBackPressed();

    }

    /**
     * Sets up the screen in order: layout and view binding, services and ads, preferences with the
     * rating prompt and guide, the video item from the intent, storage, player listeners, the
     * related list and the layout for the current orientation. showGuide must come after the
     * preferences setup and the binding, because it reads preferences and focuses bound views.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // setStatusBarColor exists only on Lollipop and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.background_dark));
        }
        setContentView(R.layout.activity_video_details);
        // The ad SDK is initialized before any InterstitialAd or AdView below is created.
        AudienceNetworkAds.initialize(this);
        // Binding after setContentView lets every @BindView field be found in the inflated layout.
        ButterKnife.bind(this);
        downloadIntent = new Intent(this, DownloadService.class);
        watchHistoryStore = new VideoDatabaseHelper(this);

        typeface = Typeface.createFromAsset(getAssets(), "quicksand.otf");

        firebaseAnalytics.setCurrentScreen(VideoDetailsActivity.this, getResources().getString(R.string.video_details), null);


        // An empty VM policy replaces whatever VM policy was active, so no StrictMode VM checks
        // run in this process from here on.
        StrictMode.setVmPolicy(
                new StrictMode.VmPolicy.Builder()
                        .build());


        if (!SplashActivity.interstitialId.equals("")) {
            interstitialAd = new InterstitialAd(this, SplashActivity.interstitialId);
        }


        preferences = getPreferences(MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // Each onCreate adds one to the counter. When the user has not rated and the count reaches
        // 10, it is reset to 0 and the rating dialog opens. For example, a stored 9 becomes 10,
        // the dialog opens and 0 is stored. A user who rated keeps counting without prompts.
        rated = preferences.getBoolean("rateus", false);
        launchCounter = preferences.getInt("counter", 0);

        launchCounter++;
        preferencesEditor.putInt("counter", launchCounter);
        preferencesEditor.apply();

        if (!rated && launchCounter == 10) {
            preferencesEditor.putInt("counter", 0);
            launchCounter = 0;
            preferencesEditor.apply();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(VideoDetailsActivity.this)
                    .customView(R.layout.dialog_rateus, true)
                    .autoDismiss(false)
                    .positiveText("RATE")
                    .negativeText("LATER");
            MaterialDialog dialog = builder.build();
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            // RATE stores rateus so the prompt stops, then opens the store app through a market:
            // URI and falls back to the web store page when no app handles it. LATER only closes
            // the dialog, so the prompt returns after ten more launches.
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    preferencesEditor.putBoolean("rateus", true);
                    preferencesEditor.apply();
                    dialog.cancel();
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                }
            });
            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.cancel();
                }
            });
        }

        showGuide();

        downloadedFileNames = new ArrayList<>();
        // An empty item is the fallback. pass_video_data, which the related-list clicks below also
        // use, takes priority over noti_video_data.
        currentVideo = new VideoListResponse.VideoItem();
        if (getIntent().getSerializableExtra("pass_video_data") != null) {
            currentVideo = (VideoListResponse.VideoItem) getIntent().getSerializableExtra("pass_video_data");

        } else if (getIntent().getSerializableExtra("noti_video_data") != null) {
            currentVideo = (VideoListResponse.VideoItem) getIntent().getSerializableExtra("noti_video_data");
        }
        downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/" + getResources().getString(R.string.app_name));

        // mkdir creates only the last path segment.
        if (!downloadDir.exists() && !downloadDir.isDirectory()) {
            downloadDir.mkdir();
        }

        mADetailsRvRelatedList.smoothScrollToPosition(0);


        videoPlayer = findViewById(R.id.videoplayer);


        mADetailsTxtVideoTitleDetails.setText(currentVideo.getTitle());
        mADetailsTxtCategoryAndViewCountDetails.setText(String.format("%s views", currentVideo.getView()));

        // The listener is set statically, so events from every JZVideoPlayer go to
        // PlayerEventListener.
        JZVideoPlayer.setJzUserAction(new PlayerEventListener());

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        orientationListener = new JZVideoPlayer.JZAutoFullscreenListener();

        // Registered here as well, not only when a download starts, so a download already running
        // when this screen opens still updates it. The progress row is shown when the service says
        // this id is downloading.
        registerProgressReceiver();

        if (DownloadService.isDownloading(String.valueOf(currentVideo.getId()))) {
            mADetailsLlProgress.setVisibility(View.VISIBLE);
        }

        relatedVideos = new ArrayList<>();
        // The request is asynchronous and its callback runs after onCreate returns, by which time
        // relatedAdapter below exists.
        loadRelatedVideos(new VideoIdRequest(currentVideo.getId()));
        relatedAdapter = new RelatedVideoAdapter(this, relatedVideos);
        mADetailsRvRelatedList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Opens the chosen related video by finishing this screen and starting a fresh one
                // with it as pass_video_data; offline, the tap only shows a message.
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    Intent intent = new Intent(VideoDetailsActivity.this, VideoDetailsActivity.class);
                    intent.putExtra("pass_video_data", relatedVideos.get(position));
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    finish();
                    startActivity(intent);
                } else {
                    showMessage(getString(R.string.no_internet_connection));
                }
            }
        }));

        mADetailsRvRelatedList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Release the playing video when its row leaves the screen, unless it is fullscreen
                JZVideoPlayer jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && JZUtils.dataSourceObjectsContainsUri(jzvd.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                    if (currentJzvd != null && currentJzvd.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });


        // A banner is added only when SplashActivity.videoId is non-empty.
        if (!SplashActivity.videoId.equals("")) {
            RelativeLayout adContainer = findViewById(R.id.adMobView);
            AdView adView = new AdView(this, SplashActivity.videoId, AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();
        }
        // In landscape the page content and menu are hidden and the player fills the screen; in
        // portrait they stay visible. Both branches resume playback through goOnPlayOnResume.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mADetailsLlScrollContainer.setVisibility(View.VISIBLE);
            mADetailsScrollContainer.setVisibility(View.VISIBLE);
            mADetailsLlMenuView.setVisibility(View.VISIBLE);
            JZVideoPlayer.goOnPlayOnResume();

        } else {
            mADetailsLlScrollContainer.setVisibility(View.GONE);
            mADetailsScrollContainer.setVisibility(View.GONE);
            mADetailsLlMenuView.setVisibility(View.GONE);

            JZVideoPlayer.goOnPlayOnResume();

            videoPlayer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoPlayer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoPlayer.requestLayout();

        }

        //***Open Link Button***//
        openLinkButton = findViewById(R.id.aDetails_ivDownloadVideoDetails1);
        // Asks for confirmation, then opens the video's link in whatever app handles ACTION_VIEW
        // for it.
        openLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(v.getContext())
                        .setMessage("Are you sure you want to leave this application?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {


                                Uri uri = Uri.parse(currentVideo.getLink());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }

        });

    }

    /**
     * The link button, looked up by id in onCreate.
     */
    ImageButton openLinkButton;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerProgressReceiver; LocalBroadcastManager ignores an unregister for a
        // receiver it does not hold.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Only noti_video_data replaces currentVideo here; title, count, size label, player source
        // and thumbnail then follow it. onResume, which runs after this, may switch the player to
        // a local copy whose name matches.
        super.onNewIntent(intent);
        if(intent.getSerializableExtra("noti_video_data") != null){
            currentVideo = (VideoListResponse.VideoItem) intent.getSerializableExtra("noti_video_data");
            mADetailsTxtVideoTitleDetails.setText(currentVideo.getTitle());
            mADetailsTxtCategoryAndViewCountDetails.setText(String.format("%s views", currentVideo.getView()));
            mADetailsTxtDownloadingTextDetails.setText(String.format("%s %s", getString(R.string.downloading), currentVideo.getSize()));
            videoPlayer.setUp("http://videos.example/public" + currentVideo.getPath(), 0, "");
            loadImage(VideoDetailsActivity.this, videoPlayer.thumbImageView, "http://videos.example/public"+currentVideo.getThumbnail(), R.drawable.image_placeholder, R.drawable.image_placeholder);
        }
    }

    @Override
    public void onPause() {
        super.onPause();


        // Stops the accelerometer feed and releases the players, undoing what onResume set up.
        sensorManager.unregisterListener(orientationListener);

        JZVideoPlayer.releaseAllVideos();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the one used by requestWritePermission. The download resumes with
        // selectedAppPackage, which the download, WhatsApp and share buttons set.
        if (requestCode == 1) {
            // An interrupted request returns an empty grantResults array, which counts as denied.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload(selectedAppPackage);
            } else {
                showSnackbar(mADetailsLlMainView, getString(R.string.enable_permission));
            }
        }
    }

    @Override
    public void onResume() {
        // The media interface is set before setUp below, so the player uses VideoMediaInterface.
        JZVideoPlayerStandard.setMediaInterface(new VideoMediaInterface());
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(orientationListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);

        // downloadedFileNames is rebuilt from the folder listing. videoFile is set only when a
        // file named like the current video exists; otherwise it keeps its earlier value.
        downloadedFileNames.clear();
        if (downloadDir != null) {
            if (downloadDir.listFiles() != null) {
                File[] files = downloadDir.listFiles();
                for (int i = 0; i < files.length; i++) {

                    downloadedFileNames.add(files[i].getName());
                    if ((currentVideo.getTitle() + "_" + currentVideo.getId() + ".mp4").equals(files[i].getName())) {
                        videoFile = new File(downloadDir, files[i].getName());
                    }
                }
            }
            // The loop ends with isDownloaded true and the completed icon when videoFile's name is
            // in the list, and with false and the plain icon otherwise. For example, names
            // [A_1.mp4, Rain_42.mp4] with videoFile Rain_42.mp4 stop at the second entry as
            // downloaded. An empty folder or a null videoFile changes nothing.
            for (int i = 0; i < downloadedFileNames.size(); i++) {

                if (videoFile != null) {
                    if (mADetailsIvDownloadVideoDetails != null) {
                        if (videoFile.getName().equals(downloadedFileNames.get(i))) {
                            mADetailsIvDownloadVideoDetails.setImageResource(R.drawable.ic_download_complete);
                            isDownloaded = true;
                            break;
                        } else {
                            mADetailsIvDownloadVideoDetails.setImageResource(R.drawable.ic_download_1);
                            isDownloaded = false;
                        }
                    }
                }
            }
            // A local file for this video is played from its path; otherwise the server URL, a
            // fixed prefix plus getPath, is streamed. The thumbnail always comes from the server.
            if (videoFile != null && videoFile.getName().equals(currentVideo.getTitle() + "_" + currentVideo.getId() + ".mp4")) {
                videoPlayer.setUp(videoFile.getAbsolutePath(), 0, "");
                loadImage(VideoDetailsActivity.this, videoPlayer.thumbImageView, "http://videos.example/public"+currentVideo.getThumbnail(), R.drawable.image_placeholder, R.drawable.image_placeholder);
            } else {
                videoPlayer.setUp("http://videos.example/public" + currentVideo.getPath(), 0, "");
                loadImage(VideoDetailsActivity.this, videoPlayer.thumbImageView, "http://videos.example/public"+currentVideo.getThumbnail(), R.drawable.image_placeholder, R.drawable.image_placeholder);
            }
        }
        super.onResume();
    }

    /**
     * Maps the player's numeric event codes to actions: 0 and 1 keep the screen on and record a
     * view; 3 and 6 let the screen sleep again; 4 keeps it on; 6 also leaves fullscreen through
     * onPlaybackComplete. Other codes are ignored.
     */
    class PlayerEventListener implements JZUserAction {

        @SuppressLint({"NewApi", "HardwareIds"})
        @Override
        public void onEvent(int what, Object url, int screen, Object... objects) {
            switch (what) {
                case 0:
                    new VideoMediaInterface().isPlaying();
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


                    // A view is sent with the device's ANDROID_ID and written to history once, but
                    // only for items that have both a category and a title; offline, only a
                    // message is shown.
                    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                        if (currentVideo != null) {
                            if (!BaseActivity.isEmpty(currentVideo.getCategoryName())
                                    && !BaseActivity.isEmpty(currentVideo.getTitle())) {

                                ViewLikeRequest request = new ViewLikeRequest();
                                request.setPhone_id(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                                request.setType("view");
                                request.setVideo_id(currentVideo.getId());
                                sendViewLike(request);

                                if (!watchHistoryStore.isInHistory(String.valueOf(currentVideo.getId()),
                                        currentVideo.getCategoryName(), currentVideo.getTitle())) {

                                    watchHistoryStore.insertHistory(currentVideo);

                                }
                            } else {
                                showMessage(getString(R.string.something_went_wrong));
                            }
                        }
                    } else {
                        showMessage(getString(R.string.no_internet_connection));
                    }
                    break;
                case 1:
                    // Same steps as code 0, after the keep-screen-on flag is cleared and set
                    // again.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    new VideoMediaInterface().isPlaying();
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


                    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                        if (currentVideo != null) {
                            if (!BaseActivity.isEmpty(currentVideo.getCategoryName())
                                    && !BaseActivity.isEmpty(currentVideo.getTitle())) {

                                ViewLikeRequest request = new ViewLikeRequest();
                                request.setPhone_id(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                                request.setType("view");
                                request.setVideo_id(currentVideo.getId());
                                sendViewLike(request);

                                if (!watchHistoryStore.isInHistory(String.valueOf(currentVideo.getId()),
                                        currentVideo.getCategoryName(), currentVideo.getTitle())) {

                                    watchHistoryStore.insertHistory(currentVideo);

                                }
                            } else {
                                showMessage(getString(R.string.something_went_wrong));
                            }
                        }
                    } else {
                        showMessage(getString(R.string.no_internet_connection));
                    }
                    break;
                case 3:
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    break;
                case 4:
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    break;
                case 6:
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    onPlaybackComplete();
                    break;
            }
        }
    }


    /**
     * This is show on user first launch, The coach mark to show the guide for the user if he's first time use
     * the application for Downloading, Sharing, etc
     */
    public void showGuide() {
        // Runs once: "guide" stays 0 until the three-step showcase queue is shown, then 1 is
        // stored. The queue highlights the download button, aDetails_ivShareWhatsapp and the share
        // row in turn.
        if (preferences.getInt("guide", 0) == 0) {
            FancyShowCaseView target1 = new FancyShowCaseView.Builder(this)
                    .title("Download Video")
                    .backgroundColor(getResources().getColor(R.color.color_primary))
                    .roundRectRadius(5)
                    .focusOn(mADetailsIvDownloadVideoDetails)
                    .build();


            FancyShowCaseView target2 = new FancyShowCaseView.Builder(this)
                    .title("Set WhatsApp Status")
                    .backgroundColor(getResources().getColor(R.color.color_primary))
                    .roundRectRadius(5)
                    .focusOn(mADetailsIvShareWhatsapp)
                    .build();


            FancyShowCaseView target3 = new FancyShowCaseView.Builder(this)
                    .title("Share Social Media")
                    .backgroundColor(getResources().getColor(R.color.color_primary))
                    .roundRectRadius(5)
                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .focusOn(mLayoutShare)
                    .build();


            FancyShowCaseQueue sequence = new FancyShowCaseQueue();

            sequence.add(target1)
                    .add(target2)
                    .add(target3)
                    .show();

            preferencesEditor.putInt("guide", 1);
            preferencesEditor.apply();
        }
    }

    /**
     * The video played to its end: a fullscreen player goes back to this screen.
     */
    private void onPlaybackComplete() {
        if (videoPlayer.currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
            JZVideoPlayer.backPress();
        }
    }

    /**
     * This is the common method to hide the progress of the related videos which are shown the bottom of the app,
     * if it's loading to load the related videos of next videos
     */
    public void hideRelatedProgress() {
        if (mProgressBarRelated != null)
            mProgressBarRelated.setVisibility(View.GONE);
    }

    /**
     * This is the common method to show the network failure message, trrying to load the data without internet connection
     * while calling/sending request for fetching data from server
     */
    public void showNetworkError() {
        // Every offline request ends here, so the retry button it shows reloads the related list
        // whichever request failed.
        hideRelatedProgress();
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
        mBtnErrorRetry.setVisibility(View.VISIBLE);
        showMessage(getString(R.string.error_network_no_internet));
    }

    /**
     * One handler for all ButterKnife-bound clicks, dispatched by view id.
     */
    @OnClick({R.id.aDetails_llBack, R.id.aDetails_ivShareWhatsapp, R.id.aDetails_llHome, R.id.imgHikeAction, R.id.imgShareAction, R.id.aDetails_ivCancelDownload, R.id.imgFacebookAction, R.id.imgMessengerAction, R.id.imgInstragramAction, R.id.aDetails_ivDownloadVideoDetails, R.id.aDetails_flOverFlowMenu, R.id.btnErrorRetry})
    @SuppressLint("NewApi")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aDetails_llBack:
                // Finishes without the result that onBackPressed sets.
                finish();
                break;
            case R.id.aDetails_llHome:
                openActivity(MainActivity.class);
                finish();
                break;
            case R.id.btnErrorRetry:
                loadRelatedVideos(new VideoIdRequest(currentVideo.getId()));
                break;
            case R.id.aDetails_flOverFlowMenu:
                showOverflowMenu();
                break;
            case R.id.aDetails_ivDownloadVideoDetails:


                // A plain download carries an empty share target, both now and after a permission
                // prompt, so completion only records the file. When the file is already downloaded
                // it opens in a viewer through the getPackageName() + ".fileprovider" authority.
                String app = "";
                selectedAppPackage = app;
                if (!isDownloaded) {
                    if (hasWritePermission()) {
                        showAdThenDownload(app);
                    } else {
                        requestWritePermission();
                    }
                } else {
                    if (videoFile != null) {
                        Uri uri = FileProvider.getUriForFile(VideoDetailsActivity.this, getPackageName() + ".fileprovider", videoFile);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, "video/mp4");
                        startActivity(intent);
                    } else {
                        showMessage(getString(R.string.something_went_wrong));
                    }

                }
                break;
            case R.id.imgShareAction:
                // Acts only when no download runs and videoFile is the current video's file; with
                // no file at all it asks the user to download first.
                if (DownloadService.activeTasks.size() == 0) {
                    if (videoFile != null) {
                        String videoName = currentVideo.getTitle() + "_" + currentVideo.getId() + ".mp4";
                        if (videoName.equals(videoFile.getName())) {
                            shareFile(videoFile);
                        }
                    } else {
                        showMessageRes(R.string.download_app_first);
                    }
                }
                break;


            case R.id.imgHikeAction:
                // Each share button stores its target package before calling shareWithApp, so the
                // permission callback can resume the same share.
                selectedAppPackage = "com.bsb.hike";
                shareWithApp(selectedAppPackage);
                break;

            case R.id.aDetails_ivShareWhatsapp:
                selectedAppPackage = "com.whatsapp";
                // A finished file is shared directly, behind an interstitial when one is
                // configured; otherwise the video is downloaded first with this package as the
                // share target.
                if (isAppInstalled("com.whatsapp")) {

                    if (isDownloaded) {

                        for (int i = 0; i < downloadedFileNames.size(); i++) {
                            if (videoFile != null) {
                                if (videoFile.getName().equals(downloadedFileNames.get(i))) {


                                    if (!SplashActivity.interstitialId.equals("")) {
                                        // A null placement id leads to a new InterstitialAd before
                                        // loading; setInterstitialListener then shows the ad and
                                        // shares on dismissal or error.
                                        if (interstitialAd.getPlacementId() == null) {
                                            interstitialAd = new InterstitialAd(this, SplashActivity.interstitialId);
                                        }
                                        interstitialAd.loadAd();
                                        setInterstitialListener();

                                    } else {
                                        shareToWhatsApp(videoFile.getAbsolutePath());
                                    }

                                    break;
                                }
                            } else {
                                if (hasWritePermission()) {
                                    showAdThenDownload("com.whatsapp");
                                } else {
                                    requestWritePermission();
                                }
                            }

                        }
                    } else {
                        if (hasWritePermission()) {
                            showAdThenDownload("com.whatsapp");
                        } else {
                            requestWritePermission();
                        }
                    }
                } else {
                    showMessage(getString(R.string.install_app_first));
                }
                break;
            case R.id.aDetails_ivCancelDownload:
                // Stops the service that startDownload started, then tells DownloadService to
                // cancel.
                stopService(downloadIntent);

                DownloadService.cancelDownload();
                break;
            case R.id.imgInstragramAction:
                selectedAppPackage = "com.instagram.android";
                shareWithApp(selectedAppPackage);
                break;
            case R.id.imgFacebookAction:
                selectedAppPackage = "com.facebook.katana";
                shareWithApp(selectedAppPackage);
                break;
            case R.id.imgMessengerAction:
                selectedAppPackage = "com.facebook.orca";
                shareWithApp(selectedAppPackage);
                break;

        }
    }
}
