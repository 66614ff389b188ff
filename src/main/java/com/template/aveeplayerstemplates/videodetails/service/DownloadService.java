/*
 * Downloads videos one at a time into a folder named after the app on external storage, with a
 * single progress notification and local broadcasts. onStartCommand reads the video from the
 * intent, builds the file name and the notification, then starts an AsyncTask. Further videos wait
 * in a static queue, and each finished task starts the next one. The current video, output file,
 * queue and URL-to-task map are static, shared by the service, its task and static callers such as
 * cancelDownload. Only one current download is tracked at a time. Progress broadcasts use the
 * action message_progress.
 */
package com.template.aveeplayerstemplates.videodetails.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.template.aveeplayerstemplates.BaseActivity;
import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.TheVideoStatusApp;
import com.template.aveeplayerstemplates.category.model.VideoListResponse;
import com.template.aveeplayerstemplates.utils.NetworkUtils;
import com.template.aveeplayerstemplates.videodetails.VideoDetailsActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

public final class DownloadService extends IntentService {

    /**
     * Videos waiting their turn. addToQueue appends at the end and onDownloadFinished takes from
     * the front, so the order is first in, first out.
     */
    private static final ArrayList<VideoListResponse.VideoItem> pendingQueue = new ArrayList<>();
    /**
     * Running tasks, keyed by the full download URL: the fixed base address plus the video path.
     * isDownloading and cancelDownload look tasks up by this key.
     */
    public static final HashMap<String, DownloadTask> activeTasks = new HashMap<>();
    /**
     * The video currently downloading. It is replaced when the queue advances, and broadcasts,
     * cancelDownload and onDownloadComplete read it to build keys and extras.
     */
    public static VideoListResponse.VideoItem videoDetails;
    DownloadTask downloadTask;

    /**
     * Destination file of the current download. It is static so the static cancelDownload can
     * delete it.
     */
    static File outputFile;
    /**
     * Package string taken from the start intent and passed on in every broadcast as the extra
     * Application.
     */
    public String sharePackage;
    File downloadDir;

    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    InputStream inputStream;
    OutputStream outputStream;

    public static HashMap<String, DownloadTask> getActiveTasks() {
        return activeTasks;
    }

    /**
     * The name given to IntentService labels its worker thread.
     */
    public DownloadService() {
        super("Download Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }

    /**
     * Overriding onStartCommand without calling super means intents never reach onHandleIntent, so
     * work starts directly here. Each call creates a new task and replaces the shared video, file
     * and notification.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        downloadTask = new DownloadTask();
        // The system delivers a null intent when it restarts a sticky service, and in that case
        // nothing starts.
        if (intent != null) {
            videoDetails = (VideoListResponse.VideoItem) intent.getSerializableExtra("video_details");
            sharePackage = intent.getStringExtra("APPLICATION");
            downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/" + getResources().getString(R.string.app_name));
            if (!downloadDir.exists() && !downloadDir.isDirectory()) {
                downloadDir.mkdir();
            }
            // Example: title My/Clip with ID 42 becomes My_Clip_42.mp4 in the app folder.
            outputFile = new File(downloadDir.getAbsolutePath(), toFileNamePart(videoDetails.getTitle()) + "_" + videoDetails.getId() + ".mp4");
            Intent notificationIntent = new Intent(this, VideoDetailsActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            notificationIntent.putExtra("noti_video_data", videoDetails);

            // Tapping the notification opens VideoDetailsActivity with the video under
            // noti_video_data. FLAG_UPDATE_CURRENT lets the newest video replace the extras of the
            // existing pending intent with request code 0.
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_category)
                    .setContentTitle(videoDetails.getTitle())
                    .setContentIntent(pendingIntent)
                    .setContentText(getString(R.string.download_complete)).setAutoCancel(true);
            // Every post, cancel and update uses notification ID 0, so there is only ever one
            // download notification.
            notificationManager.notify(0, notificationBuilder.build());

            startDownload("http://media.example/public" + videoDetails.getPath());
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }



    /**
     * An inner, non-static task, so it can use the service's streams, file and notification.
     * doInBackground runs downloadFile off the main thread, and the other callbacks run on the
     * main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadTask extends AsyncTask {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Object[] progress) {
            updateProgress((Integer[]) progress);
        }

        /**
         * Returns the completion text on success, and null on cancel, lost network or an IO
         * failure. onPostExecute treats null as a cancel.
         */
        protected String downloadFile(String... params) {
            int count;
            String url = params[0];
            try {
                URL downloadUrl = new URL(url);
                URLConnection connection = downloadUrl.openConnection();
                // Requesting identity encoding keeps the reported content length equal to the
                // bytes actually read, so the percentage tracks real file progress.
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.connect();
                int fileLength = connection.getContentLength();
                boolean downloadCanceled = false;
                outputStream = new FileOutputStream(outputFile);
                // The body is read through a second openStream on the URL, not from the connection
                // that supplied the length.
                inputStream = new BufferedInputStream(downloadUrl.openStream(), 8192);
                byte[] data = new byte[4096];
                long total = 0;
                while ((count = inputStream.read(data)) != -1) {
                    total += count;
                    if (isCancelled()) {
                        downloadCanceled = true;
                        break;
                    }
                    // Example: 2,500,000 bytes read of 10,000,000 gives 25. total is a long so
                    // that total * 100 does not overflow before the division.
                    int percentage = (int) ((total * 100) / fileLength);
                    // A chunk is written only while the network check passes. The first failed
                    // check reports a cancel and ends the loop.
                    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                        outputStream.write(data, 0, count);
                    } else if (notificationManager != null) {
                        // Connection lost: report the download as canceled
                        broadcastProgress(0, "Canceled");
                        notificationManager.cancel(0);
                        notificationBuilder.setProgress(0, 0, false);
                        notificationBuilder.setContentText(getString(R.string.download_canceled));
                        notificationManager.notify(0, notificationBuilder.build());
                        downloadCanceled = true;
                        break;
                    }
                    // The percentage is published and also pushed directly through showProgress
                    // from the background thread. updateProgress, which receives the published
                    // value, does nothing.
                    publishProgress(new Integer[]{percentage});
                    showProgress(percentage);
                }
                // Returning here leaves closing the streams to the finally block.
                if (downloadCanceled) {
                    return null;
                }
                inputStream.close();
                outputStream.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException exception) {
                exception.printStackTrace();
                return null;
            } finally {
                // The streams are fields, so after a normal finish they are closed a second time
                // here.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return getString(R.string.video_complete_download);
        }

        protected void updateProgress(Integer... progress) {

        }

        @Override
        protected void onPostExecute(Object result) {
            // A null result covers the network-loss and exception paths. An explicit cancel goes
            // to onCancelled instead of here.
            String text = (String) result;
            if (text == null) {
                // Stopped early by a lost network or an error: the partial file goes, and the
                // download is reported as canceled.
                activeTasks.remove("http://media.example/public" + videoDetails.getPath());
                outputFile.delete();
                // Calling onCancelled directly reuses its broadcast and canceled notification.
                onCancelled();
                return;
            }
            onDownloadFinished(text);
        }

        @Override
        protected void onCancelled() {
            if (notificationManager != null) {
                broadcastProgress(0, "Canceled");
                notificationManager.cancel(0);
                notificationBuilder.setProgress(0, 0, false);
                notificationBuilder.setContentText(getString(R.string.download_canceled));
                notificationManager.notify(0, notificationBuilder.build());
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return downloadFile((String[]) params);
        }

        /**
         * A fresh task is created for the next queued video because an AsyncTask can execute only
         * once.
         */
        protected void onDownloadFinished(String result) {
            onDownloadComplete();
            if (!pendingQueue.isEmpty()) {
                // The next video gets its own task, file and notification title.
                videoDetails = pendingQueue.remove(0);
                outputFile = new File(downloadDir.getAbsolutePath(), toFileNamePart(videoDetails.getTitle()) + "_" + videoDetails.getId() + ".mp4");
                notificationBuilder.setContentTitle(videoDetails.getTitle());
                downloadTask = new DownloadTask();
                startDownload("http://media.example/public" + videoDetails.getPath());
            }
        }
    }

    /**
     * Runs after every read call, so the notification and broadcast update once per chunk.
     */
    private void showProgress(int percentage) {
        broadcastProgress(percentage, "Progress");
        notificationBuilder.setProgress(100, percentage, false);
        notificationBuilder.setContentText(getString(R.string.download_pregress));
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Receivers get the percentage, a status of Progress, Complete or Canceled, and the current
     * video's size, title and ID.
     */
    private void broadcastProgress(int percentage, String message) {
        Intent intent = new Intent("message_progress");
        intent.putExtra("download", percentage);
        intent.putExtra("status", message);
        intent.putExtra("filesize", videoDetails.getSize());
        intent.putExtra("v_title", videoDetails.getTitle());
        intent.putExtra("v_id", videoDetails.getId());
        intent.putExtra("Application", sharePackage);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Replaces both kinds of slash so a title cannot create subfolders. String.valueOf turns a
     * null title into the text null.
     */
    private static String toFileNamePart(String title) {
        return String.valueOf(title).replace('/', '_').replace('\\', '_');
    }

    public static void addToQueue(VideoListResponse.VideoItem videoData) {
        pendingQueue.add(videoData);
    }

    /**
     * Queues the video unless it is queued already; true when it was queued now.
     */
    public static boolean queueIfAbsent(VideoListResponse.VideoItem videoData) {
        if (isQueued(videoData)) {
            return false;
        }
        addToQueue(videoData);
        return true;
    }

    /**
     * Here the path is the full download URL, the key used in activeTasks.
     */
    public static boolean isDownloading(String path) {
        return activeTasks.containsKey(path);
    }

    /**
     * Cancels only the current video. It removes and interrupts the task, notifies BaseActivity
     * and deletes the partial file, and queued videos stay queued.
     */
    public static void cancelDownload() {
        DownloadTask downloadTask = activeTasks.remove("http://media.example/public" + videoDetails.getPath());

        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        BaseActivity.onDownloadCanceled(TheVideoStatusApp.getInstance());
        if (outputFile.exists()) {
            outputFile.delete();
        }
    }

    /**
     * The task is registered under its URL before it executes, so isDownloading is already true
     * when execution begins.
     */
    private void startDownload(String url) {
        activeTasks.put(url, downloadTask);
        downloadTask.execute(new String[]{url});
    }

    /**
     * Matches by video ID, not object identity. The current download is no longer in the queue, so
     * it is not reported.
     */
    public static boolean isQueued(VideoListResponse.VideoItem videoItem) {
        boolean itemQueued = false;
        if (!pendingQueue.isEmpty()) {
            for (VideoListResponse.VideoItem videoData : pendingQueue) {
                if (videoData.getId() == videoItem.getId()) {
                    itemQueued = true;
                    break;
                }
            }
        }
        return itemQueued;
    }

    /**
     * The finished video's key is removed first, then the progress notification is replaced with
     * the downloaded text.
     */
    private void onDownloadComplete() {
        activeTasks.remove("http://media.example/public" + videoDetails.getPath());

        broadcastProgress(100, "Complete");
        notificationManager.cancel(0);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText(getString(R.string.file_downloaded));
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Only the task created most recently is cancelled.
     */
    @Override
    public void onDestroy() {
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Clears the notification when the app's task is removed, without cancelling the download.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        if (notificationManager != null) {
            notificationManager.cancel(0);
        }
    }
}
