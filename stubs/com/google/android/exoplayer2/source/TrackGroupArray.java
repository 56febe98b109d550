package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer 2's TrackGroupArray, which MoviePlayer only names.
 */
public class TrackGroupArray {
}
