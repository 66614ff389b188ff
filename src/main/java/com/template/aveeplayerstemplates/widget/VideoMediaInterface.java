/*
 * Makes the play-state check look at the mediaPlayer field first, so the superclass check is
 * consulted only when a player exists.
 */
package com.template.aveeplayerstemplates.widget;

import cn.jzvd.JZMediaSystem;

/**
 * The player's media interface, on Android's MediaPlayer (through the player library's own
 * MediaPlayer interface). Asking a new one whether it plays answers false.
 */
public class VideoMediaInterface extends JZMediaSystem {

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && super.isPlaying();
    }
}
