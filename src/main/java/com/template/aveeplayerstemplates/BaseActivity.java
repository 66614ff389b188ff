/*
 * Base class for the app's screens. onCreate builds a VideoApi client and gets the analytics
 * instance, and subclasses read both as public fields. The remaining methods are called by
 * subclasses: toasts and snackbars, toolbar, list and keyboard set-up, image loading through
 * Glide, and three file actions. Both share paths build their intent in shareIntent, so the
 * content URI, type and read grant are made in one place.
 */
package com.template.aveeplayerstemplates;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.template.aveeplayerstemplates.api.VideoApi;
import com.template.aveeplayerstemplates.api.VideoApiFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * What every screen shares: the API client, analytics, messages, toolbar and list set-up, and
 * sharing or saving a file.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate runs, so a subclass must call super.onCreate before it uses either
     * field.
     */
    public VideoApi apiService;
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = VideoApiFactory.createApi();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * True for null, empty or whitespace-only text; for example "  " trims to length 0 and counts
     * as empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * Static so adapters can call it with any context. placeholderRes shows while loading and
     * errorRes if the load fails; DiskCacheStrategy.ALL keeps both the fetched data and the
     * resized image on disk.
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholderRes, int errorRes) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholderRes)
                .error(errorRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void onDownloadCanceled(Context context) {
        Toast.makeText(context, R.string.download_canceled, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessageRes(int messageRes) {
        showMessage(getString(messageRes));
    }

    /**
     * Errors use the same short toast as any other message.
     */
    public void showError(String message) {
        showMessage(message);
    }

    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void openActivity(Class<? extends Activity> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /**
     * Makes the toolbar the action bar with the given title and a back arrow that closes the screen.
     */
    public void setupToolbar(Toolbar toolbar, String title) {
        // The action bar exists only after setSupportActionBar, so the title and up arrow are set
        // after it; the null check covers a screen with no action bar.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The arrow calls onBackPressed, so it behaves like the system back button and does not go
        // through a parent-activity route.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Lets the list skip re-measuring itself when the adapter's contents change; the list's size
     * must not depend on its contents.
     */
    public void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
    }

    public void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Fades the list's rows in.
     */
    public void runLayoutAnimation(RecyclerView recyclerView) {
        // The animation plays only on the next layout pass, which scheduleLayoutAnimation
        // requests, so call this after the adapter's data has changed.
        recyclerView.setLayoutAnimation(new LayoutAnimationController(AnimationUtils.loadAnimation(this, R.anim.fade_in)));
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Offers the file to any app that takes it, through the app's FileProvider.
     */
    public void shareFile(File file) {
        startActivity(Intent.createChooser(shareIntent(file), getString(R.string.share)));
    }

    /**
     * Restricts the intent to the package com.whatsapp. If no activity of that package takes it,
     * startActivity throws ActivityNotFoundException and a toast asks the user to install the app.
     */
    public void shareToWhatsApp(String path) {
        Intent intent = shareIntent(new File(path));
        intent.setPackage("com.whatsapp");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showMessageRes(R.string.install_app_first);
        }
    }

    private Intent shareIntent(File file) {
        // The authority comes from a string resource and must match the FileProvider declared for
        // the app, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getString(R.string.authority), file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(file.getName().endsWith(".mp4") ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Copies the file into the app's folder on external storage.
     */
    public void saveFile(String path) {
        File source = new File(path);
        // The target folder is named after the app and sits at the root of external storage.
        // mkdirs does nothing if the folder exists, and a folder that cannot be made shows up as
        // the FileOutputStream's IOException below.
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        folder.mkdirs();
        // try-with-resources closes both streams even when the copy fails. A file of the same name
        // already in the folder is overwritten.
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(folder, source.getName()))) {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 only at end of file. Writing just count bytes keeps the last, partly
            // filled buffer from adding stale bytes.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            showMessage(getString(R.string.status_saved));
        } catch (IOException e) {
            // Every read or write failure, including a missing source file, ends in this one
            // generic message.
            showMessage(getString(R.string.something_went_wrong));
        }
    }
}
