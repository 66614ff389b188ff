// Stand-in for the Audience Network ad SDK (not served here): no ad ever fills, and every load
// reports NO_FILL later on the main thread, never at once, to the listener the ad has by then.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class AdLoads {
    private AdLoads() {
    }

    interface ListenerSource {
        AdListener listener();
    }

    static void reportNoFill(final Ad ad, final ListenerSource source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = source.listener();
                if (listener != null) {
                    listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }
}
