/*
 * Adds nothing to SearchVideoAdapter: its constructor passes the activity and the list straight
 * through, so related rows behave exactly like search rows.
 */
package com.template.aveeplayerstemplates.videodetails;

import android.app.Activity;

import com.template.aveeplayerstemplates.category.model.VideoListResponse;
import com.template.aveeplayerstemplates.search.adapter.SearchVideoAdapter;

import java.util.ArrayList;

/**
 * The related videos under the player, shown as the same rows as the search results.
 */
public class RelatedVideoAdapter extends SearchVideoAdapter {

    public RelatedVideoAdapter(Activity activity, ArrayList<VideoListResponse.VideoItem> videos) {
        super(activity, videos);
    }
}
