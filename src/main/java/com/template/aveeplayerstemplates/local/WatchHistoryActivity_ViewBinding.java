package com.template.aveeplayerstemplates.local;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.template.aveeplayerstemplates.R;
import com.template.aveeplayerstemplates.utils.Loader;
import com.template.aveeplayerstemplates.widget.ErrorView;

/**
 * Assigns the activity's view fields from the layout. Each lookup fails with an error naming the
 * field when its view is missing or has another type.
 */
public class WatchHistoryActivity_ViewBinding
        implements Unbinder {
    private WatchHistoryActivity target;

    public WatchHistoryActivity_ViewBinding(WatchHistoryActivity paramWatchHistoryActivity, View paramView) {
        this.target = paramWatchHistoryActivity;
        paramWatchHistoryActivity.mToolbar = Utils.findRequiredViewAsType(paramView, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        paramWatchHistoryActivity.mAVideoListRvVideoList = Utils.findRequiredViewAsType(paramView, R.id.aVideoList_rvVideoList, "field 'mAVideoListRvVideoList'", RecyclerView.class);
        paramWatchHistoryActivity.mAVideoListSrlVideoView = Utils.findRequiredViewAsType(paramView, R.id.aVideoList_srlVideoView, "field 'mAVideoListSrlVideoView'", SwipeRefreshLayout.class);
        paramWatchHistoryActivity.mErrorView = Utils.findRequiredViewAsType(paramView, R.id.error_view, "field 'mErrorView'", ErrorView.class);
        paramWatchHistoryActivity.mLoader = Utils.findRequiredViewAsType(paramView, R.id.loader, "field 'mLoader'", Loader.class);
        paramWatchHistoryActivity.mAVideoMainView = Utils.findRequiredViewAsType(paramView, R.id.aVideoList_flView, "field 'mAVideoMainView'", FrameLayout.class);
    }

    /**
     * Clears the bindings so the activity no longer holds its views. A second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        WatchHistoryActivity localWatchHistoryActivity = this.target;
        if (localWatchHistoryActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, which is how a repeated unbind is detected.
        this.target = null;
        localWatchHistoryActivity.mToolbar = null;
        localWatchHistoryActivity.mAVideoListRvVideoList = null;
        localWatchHistoryActivity.mAVideoListSrlVideoView = null;
        localWatchHistoryActivity.mErrorView = null;
        localWatchHistoryActivity.mLoader = null;
        localWatchHistoryActivity.mAVideoMainView = null;
    }
}
