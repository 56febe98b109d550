package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2's MediaSource: load reads the media and sets its duration and video
 * size.
 */
public abstract class MediaSource {
    /** ExoPlayer's unset time, for a duration that is not known. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    /** In ms. */
    public long durationMs = TIME_UNSET;
    /** 0 where there is no video. */
    public int width;
    public int height;

    protected final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    protected MediaSource(DataSource.Factory dataSourceFactory, Uri uri) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
    }

    public abstract void load() throws IOException;

    /** All the bytes at uri, through a new data source. */
    protected byte[] read(Uri uri) throws IOException {
        return dataSourceFactory.createDataSource().read(uri);
    }
}
