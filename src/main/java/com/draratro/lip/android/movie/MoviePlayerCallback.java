/*
 * Receives playback state changes, errors and processed seeks forwarded by MoviePlayer.
 */
package com.draratro.lip.android.movie;

public interface MoviePlayerCallback {
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    void onPlayerError(Exception error);
    void onSeekProcessed();
}
