package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for ExoPlayer 2's DefaultDataSourceFactory: its sources read http and https URIs with
 * the given user agent, and file URIs and plain paths from disk.
 */
public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final String userAgent;
    private final DefaultBandwidthMeter listener;

    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        // Ignores the context; ExoPlayer's factory also uses it to open asset, content and raw
        // resource URIs.
        return (Uri uri) -> {
            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                long start = System.nanoTime();
                URLConnection connection = new URL(uri.toString()).openConnection();
                connection.setRequestProperty("User-Agent", userAgent);
                try (InputStream input = connection.getInputStream()) {
                    byte[] bytes = input.readAllBytes();
                    if (listener != null) {
                        listener.onTransfer(bytes.length, System.nanoTime() - start);
                    }
                    return bytes;
                }
            }
            return Files.readAllBytes(Paths.get(uri.getPath()));
        };
    }
}
