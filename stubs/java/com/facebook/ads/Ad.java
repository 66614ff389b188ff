// Stand-in for the Audience Network ad SDK (not served here): an ad shown by the app.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void loadAd();

    void destroy();
}
