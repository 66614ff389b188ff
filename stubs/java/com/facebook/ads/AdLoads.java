// Stand-in for the Audience Network ad SDK (not served here): no ad ever fills, and every load
// reports NO_FILL to its listener later on the main thread, never at once.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class AdLoads {
    private AdLoads() {
    }

    static void reportNoFill(final Ad ad, final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }
}
