package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2's TrackSelectionArray, which MoviePlayer only names.
 */
public class TrackSelectionArray {
}
