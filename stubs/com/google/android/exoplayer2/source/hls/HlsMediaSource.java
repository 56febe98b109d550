package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for ExoPlayer 2's HlsMediaSource: reads a master or media playlist as text. A master
 * playlist gives the size of its first variant and that variant's media playlist; a media
 * playlist closed by #EXT-X-ENDLIST gives the sum of its #EXTINF durations.
 */
public final class HlsMediaSource extends MediaSource {
    private static final Pattern VARIANT = Pattern.compile("#EXT-X-STREAM-INF:(.*)\\R(?:#.*\\R)*(.+)");
    private static final Pattern RESOLUTION = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)");
    private static final Pattern SEGMENT = Pattern.compile("#EXTINF:([\\d.]+)");

    private HlsMediaSource(DataSource.Factory dataSourceFactory, Uri uri) {
        super(dataSourceFactory, uri);
    }

    @Override
    public void load() throws IOException {
        String playlist = readPlaylist(uri);
        Matcher variant = VARIANT.matcher(playlist);
        // Takes only the first variant, while ExoPlayer's picks and switches variants by
        // bandwidth; no segment is ever fetched here.
        if (variant.find()) {
            Matcher size = RESOLUTION.matcher(variant.group(1));
            if (size.find()) {
                width = Integer.parseInt(size.group(1));
                height = Integer.parseInt(size.group(2));
            }
            playlist = readPlaylist(Uri.parse(java.net.URI.create(uri.toString()).resolve(variant.group(2).trim()).toString()));
        }
        if (playlist.contains("#EXT-X-ENDLIST")) {
            double seconds = 0;
            for (Matcher segment = SEGMENT.matcher(playlist); segment.find(); ) {
                seconds += Double.parseDouble(segment.group(1));
            }
            durationMs = Math.round(seconds * 1000);
        }
    }

    private String readPlaylist(Uri playlistUri) throws IOException {
        String text = new String(read(playlistUri), StandardCharsets.UTF_8);
        if (!text.split("\\R", 2)[0].trim().equals("#EXTM3U")) {
            throw new IOException("Not an HLS playlist: " + playlistUri);
        }
        return text;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(dataSourceFactory, uri);
        }
    }
}
