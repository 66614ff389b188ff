// Stand-in for the Audience Network ad SDK (not served here): banner sizes.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50, RECTANGLE_HEIGHT_250
}
