/*
 * Lists the status pictures as a two-column grid with pull to refresh. loadImages rescans the
 * status folder and refills the one list given to the adapter, so the adapter is notified after
 * each refill. findStatuses and showEmpty are package-level statics that TabVideos reuses for its
 * own scan and empty state.
 */
package com.template.aveeplayerstemplates.status;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.widget.ErrorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The Images tab of the status saver: the status pictures found in WhatsApp's status folder.
 */
public class TabImages extends Fragment {

    @BindView(R.id.tImage_rvImagesList)
    RecyclerView mTImageRvImagesList;
    @BindView(R.id.tImage_srlImageView)
    SwipeRefreshLayout mTImageSrlImageView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;

    private Unbinder unbinder;
    /**
     * Handed to the adapter once in onCreateView and refilled in place by loadImages, followed by
     * notifyDataSetChanged. final keeps that shared reference fixed.
     */
    private final ArrayList<VideoInfo> images = new ArrayList<>();

    /**
     * The files of WhatsApp's status folder whose names end with one of the suffixes, newest first.
     */
    static ArrayList<File> findStatuses(String... suffixes) {
        ArrayList<File> found = new ArrayList<>();
        // listFiles returns null when the folder is missing or cannot be read, and then the result
        // stays empty.
        File[] files = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles();
        if (files != null) {
            // Sorts by modification time, newest first: a file changed at time 200 comes before
            // one changed at 100.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                for (String suffix : suffixes) {
                    // Names are lower-cased before the test, so "PHOTO.JPG" matches ".jpg", and
                    // the suffixes must be given in lower case. The break stops a file that
                    // matches two suffixes from being added twice.
                    if (file.getName().toLowerCase().endsWith(suffix)) {
                        found.add(file);
                        break;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Shows the view only when the list is empty, but always resets it to a text-only message with
     * no image, an empty subtitle and no retry button.
     */
    static void showEmpty(ErrorView errorView, boolean empty, int titleRes) {
        errorView.setVisibility(empty ? View.VISIBLE : View.GONE);
        errorView.setImageVisibility(View.GONE);
        errorView.setTitle(titleRes);
        errorView.setSubtitle("");
        errorView.showRetryButton(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_images, container, false);
        unbinder = ButterKnife.bind(this, view);
        mTImageRvImagesList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mTImageRvImagesList.setAdapter(new ImageAdapter(getActivity(), images));
        // A pull runs the same scan as the first load, and loadImages stops the spinner itself.
        mTImageSrlImageView.setOnRefreshListener(this::loadImages);
        loadImages();
        return view;
    }

    private void loadImages() {
        images.clear();
        for (File file : findStatuses(".jpg", ".jpeg", ".png")) {
            VideoInfo image = new VideoInfo();
            image.setName(file.getName());
            image.setPath(file.getAbsolutePath());
            images.add(image);
        }
        mTImageRvImagesList.getAdapter().notifyDataSetChanged();
        mTImageSrlImageView.setRefreshing(false);
        showEmpty(mErrorView, images.isEmpty(), R.string.no_status_found);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; the bound fields are not valid again until onCreateView
        // binds a new view.
        unbinder.unbind();
    }
}
