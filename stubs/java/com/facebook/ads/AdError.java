// Stand-in for the Audience Network ad SDK (not served here): why an ad did not load.
package com.facebook.ads;

public class AdError {
    /**
     * This stub's AdError has no error code or message, unlike the SDK's AdError.
     */
    public static final AdError NO_FILL = new AdError();
}
