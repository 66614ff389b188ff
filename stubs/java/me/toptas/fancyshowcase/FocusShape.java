// Stand-in for the FancyShowCaseView showcase-guide library (not served here), under its own names: the
// shape of the highlight around a target.
package me.toptas.fancyshowcase;

/**
 * Chooses an oval or rounded-rectangle outline in show.
 */
public enum FocusShape {
    CIRCLE, ROUNDED_RECTANGLE
}
