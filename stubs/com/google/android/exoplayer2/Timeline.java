package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's Timeline, which MoviePlayer only names.
 */
public class Timeline {
}
