package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2's DefaultBandwidthMeter: the bit rate over the http(s) transfers that
 * its data sources report.
 */
public class DefaultBandwidthMeter {
    private long bytes;
    private long nanos;

    public long getBitrateEstimate() {
        return nanos == 0 ? 0 : (long) (bytes * 8e9 / nanos);
    }

    void onTransfer(long bytes, long nanos) {
        this.bytes += bytes;
        this.nanos += nanos;
    }
}
