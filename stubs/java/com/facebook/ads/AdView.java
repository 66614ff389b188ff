// Stand-in for the Audience Network ad SDK (not served here): a banner that shows no ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener adListener;

    /**
     * adSize is ignored here; the SDK's AdView uses it to size the banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        AdLoads.reportNoFill(this, () -> adListener);
    }

    @Override
    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
