/*
 * Reads the whole file into memory and accepts only MP4, taking the duration and the last video
 * track's size from its moov box, whereas ExoPlayer streams and detects many container formats.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieBox;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.mp4parser.boxes.iso14496.part12.TrackBox;
import org.mp4parser.tools.ByteBufferByteChannel;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2's ExtractorMediaSource: parses a progressive MP4 with isoparser.
 */
public final class ExtractorMediaSource extends MediaSource {
    private ExtractorMediaSource(DataSource.Factory dataSourceFactory, Uri uri) {
        super(dataSourceFactory, uri);
    }

    @Override
    public void load() throws IOException {
        byte[] bytes = read(uri);
        MovieBox moov;
        try (IsoFile file = new IsoFile(new ByteBufferByteChannel(bytes))) {
            moov = file.getMovieBox();
        } catch (RuntimeException e) {
            throw new IOException("Not an MP4: " + uri, e);
        }
        if (moov == null) {
            throw new IOException("Not an MP4: " + uri);
        }
        MovieHeaderBox mvhd = moov.getMovieHeaderBox();
        durationMs = mvhd.getDuration() * 1000 / mvhd.getTimescale();
        for (TrackBox track : moov.getBoxes(TrackBox.class)) {
            if ("vide".equals(track.getMediaBox().getHandlerBox().getHandlerType())) {
                width = (int) track.getTrackHeaderBox().getWidth();
                height = (int) track.getTrackHeaderBox().getHeight();
            }
        }
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(dataSourceFactory, uri);
        }
    }
}
