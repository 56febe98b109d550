/*
 * Wraps one ExoPlayer instance behind a small API that works in seconds instead of milliseconds
 * and reports playback events through a MoviePlayerCallback. The constructor builds the player
 * with adaptive track selection driven by a bandwidth meter and registers the inner Listener for
 * player and video events. Callers then attach a surface or view, load media with prepare or
 * prepareWithHsl, and drive playback. Listener forwards state changes, errors and processed seeks
 * to the callback and records the video size. release tears everything down and must come last.
 */
package com.draratro.lip.android.movie;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

public class MoviePlayer {
    /**
     * Milliseconds per second: seekTo multiplies by it and the position getters divide by it, so
     * seekTo(2.5) asks the player for 2500 ms, and a position of 2500 ms reads back as 2.5.
     */
    private static double PositionPrec = 1000;

    private MoviePlayerCallback callback;
    private DefaultBandwidthMeter bandwidthMeter;
    private Context context;
    /**
     * Both stay 0 until the first video size event arrives; Listener overwrites them on each size
     * change.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * Created with the object, so the constructor can register it at once; it keeps its own parent
     * reference so release can cut the link back to this player.
     */
    private Listener listener = new Listener(this);
    private SimpleExoPlayer player;

    /**
     * Clears the callback before the player is released so no later event reaches it, then
     * detaches the listener from this object. Every other method dereferences player, so none may
     * be called once this has run.
     */
    public void release() {
        callback = null;
        bandwidthMeter = null;
        if (player != null) {
            player.release();
            player = null;
        }
        if (listener != null) {
            listener.release();
            listener = null;
        }
    }

    public MoviePlayer(Context _context, MoviePlayerCallback _callback) {
        callback = _callback;
        context = _context;
        bandwidthMeter = new DefaultBandwidthMeter();
        // The same meter feeds adaptive track selection and the data sources in prepare and
        // prepareWithHsl, so selection uses measured transfers.
        player = ExoPlayerFactory.newSimpleInstance(
                context,
                new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter)));
        // The same object is registered twice because it serves as both the event listener and the
        // video listener.
        player.addListener(listener);
        player.addVideoListener(listener);
    }

    /**
     * Loads a single progressive media file through the extractor source. Each call builds a fresh
     * data source factory that carries the app's user agent and shares the bandwidth meter.
     */
    public void prepare(String _url) {
        final Uri uri = Uri.parse(_url);

        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(
                context,
                Util.getUserAgent(context, "Lip"),
                bandwidthMeter);
        ExtractorMediaSource.Factory factory = new ExtractorMediaSource.Factory(dataSourceFactory);
        player.prepare(factory.createMediaSource(uri));
    }

    /**
     * Same as prepare, but treats the URL as an HLS playlist, so the adaptive selector can switch
     * variants as measured bandwidth changes.
     */
    public void prepareWithHsl(String _url) {
        final Uri uri = Uri.parse(_url);

        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(
                context,
                Util.getUserAgent(context, "Lip"),
                bandwidthMeter);
        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
        player.prepare(factory.createMediaSource(uri));
    }

    public void setSurface(Surface surface) {
        player.setVideoSurface(surface);
    }

    public void setSurfaceView(SurfaceView view) {
        player.setVideoSurfaceView(view);
    }

    public void setTextureView(TextureView view) {
        player.setVideoTextureView(view);
    }

    public void stop() {
        player.stop();
    }

    /**
     * The cast truncates toward zero, so fractions below one millisecond are dropped; 1.0007
     * becomes 1000 ms.
     */
    public void seekTo(double position) {
        player.seekTo((long)(PositionPrec * position));
    }

    public void setPlayWhenReady(boolean value) {
        player.setPlayWhenReady(value);
    }

    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    public double getCurrentPosition() {
        return player.getCurrentPosition() / PositionPrec;
    }

    public double getDuration() {
        return player.getDuration() / PositionPrec;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public double getVolume() {
        return player.getVolume();
    }

    /**
     * Narrowed to float for the library, which treats the value as a gain where 1 leaves the
     * volume unchanged.
     */
    public void setVolume(double value) {
        player.setVolume((float)value);
    }

    /**
     * An inner class that reaches the outer player through parent instead of the implicit outer
     * reference, so release can sever the link. Every forwarding method checks for null so that
     * events arriving after release are ignored.
     */
    class Listener implements Player.EventListener, VideoListener {

        private MoviePlayer parent;

        public Listener(MoviePlayer _parent) {
            parent = _parent;
        }

        public void release() {
            parent = null;
        }

        //
        // Player.EventListener
        //

        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest,
                                      int reason) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups,
                                    TrackSelectionArray trackSelections) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (parent != null && parent.callback != null) {
                parent.callback.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            if (parent != null && parent.callback != null) {
                parent.callback.onPlayerError(error);
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onSeekProcessed() {
            if (parent != null && parent.callback != null) {
                parent.callback.onSeekProcessed();
            }
        }

        //
        // VideoListener
        //
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                       float pixelWidthHeightRatio) {
            // Only the fields change and no callback fires, so callers see the new size only
            // through the getters.
            if (parent != null) {
                parent.videoWidth = width;
                parent.videoHeight = height;
            }
        }

        @Override
        public void onRenderedFirstFrame() {

        }
    }

}
