package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's PlaybackParameters, which MoviePlayer only names.
 */
public class PlaybackParameters {
}
