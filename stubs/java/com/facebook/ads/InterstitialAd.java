// Stand-in for the Audience Network ad SDK (not served here): a full-screen ad that never loads.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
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

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Always false here, since nothing loads; the SDK's show() displays a loaded ad and returns
     * true.
     */
    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
        adListener = null;
    }
}
