package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2's DefaultBandwidthMeter, which MoviePlayer only names.
 */
public class DefaultBandwidthMeter {
}
