// Stand-in for a showcase-guide library (not served here), under the names its callers use: the
// shape of the highlight around a target.
package me.a.a;

public enum g {
    CIRCLE, ROUNDED_RECTANGLE
}
