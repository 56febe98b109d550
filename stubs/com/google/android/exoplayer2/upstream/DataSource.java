package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2's DataSource: reads all the bytes at a URI.
 */
public interface DataSource {
    byte[] read(Uri uri) throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
