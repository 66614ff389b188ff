/*
 * Lists the status videos as a two-column grid with pull to refresh. It uses the shared scan in
 * TabImages for files ending in .mp4. Each scan builds a new list with a thumbnail per video and
 * sets a new adapter, so the grid always shows the latest scan.
 */
package com.template.aveeplayerstemplates.status;

import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The Videos tab of the status saver: the status videos found in WhatsApp's status folder.
 */
public class TabVideos extends Fragment {

    @BindView(R.id.tVideo_rvVideosList)
    RecyclerView mTVideoRvVideosList;
    @BindView(R.id.tVideo_srlVideoView)
    SwipeRefreshLayout mTVideoSrlVideoView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_videos, container, false);
        unbinder = ButterKnife.bind(this, view);
        mTVideoRvVideosList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mTVideoSrlVideoView.setOnRefreshListener(this::loadVideos);
        loadVideos();
        return view;
    }

    private void loadVideos() {
        ArrayList<VideoItem> videos = new ArrayList<>();
        // Only the ".mp4" suffix is searched, so other video files in the folder are not listed.
        for (File file : TabImages.findStatuses(".mp4")) {
            VideoItem video = new VideoItem();
            video.setName(file.getName());
            video.setPath(file.getAbsolutePath());
            // One thumbnail is decoded per video during the scan, before the grid is filled.
            // createVideoThumbnail returns null when no frame can be read.
            video.setThumbnail(ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND));
            videos.add(video);
        }
        // The adapter copies the list when it is made, so each scan gets a new one.
        mTVideoRvVideosList.setAdapter(new VideoAdapter(getActivity(), videos));
        mTVideoSrlVideoView.setRefreshing(false);
        // Reuses the empty state from TabImages, so both tabs show the same text-only message.
        TabImages.showEmpty(mErrorView, videos.isEmpty(), R.string.no_status_found);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }
}
