package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for ExoPlayer 2's SimpleExoPlayer: loads its source on prepare, keeps the state and
 * the clock, and calls its listeners on the calling thread. Nothing is decoded or rendered.
 */
public class SimpleExoPlayer {
    private final List<Player.EventListener> listeners = new ArrayList<Player.EventListener>();
    private final List<VideoListener> videoListeners = new ArrayList<VideoListener>();
    private final Handler handler =
            new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private final Runnable end = () -> update(getPlayWhenReady(), Player.STATE_ENDED);

    private int state = Player.STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs = MediaSource.TIME_UNSET;
    /** The position at startedAt, SystemClock's time when it was last taken. */
    private long positionMs;
    private long startedAt;
    private float volume = 1;
    private Object videoOutput;

    SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    /**
     * Loads the source and reports buffering, then ready or error, before returning; ExoPlayer's
     * prepare returns at once, loads on its playback thread and reports later through the app's
     * looper.
     */
    public void prepare(MediaSource source) {
        positionMs = 0;
        startedAt = SystemClock.elapsedRealtime();
        durationMs = MediaSource.TIME_UNSET;
        update(playWhenReady, Player.STATE_BUFFERING);
        try {
            source.load();
        } catch (IOException e) {
            tellListeners(listeners, listener -> listener.onPlayerError(new ExoPlaybackException(e)));
            update(playWhenReady, Player.STATE_IDLE);
            return;
        }
        durationMs = source.durationMs;
        if (source.width > 0) {
            tellListeners(videoListeners, listener -> listener.onVideoSizeChanged(source.width, source.height, 0, 1f));
        }
        update(playWhenReady, Player.STATE_READY);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (playWhenReady != this.playWhenReady) {
            update(playWhenReady, state);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, durationMs == MediaSource.TIME_UNSET ? positionMs : Math.min(positionMs, durationMs));
        startedAt = SystemClock.elapsedRealtime();
        if (state == Player.STATE_ENDED) {
            update(playWhenReady, Player.STATE_READY);
        } else {
            postEnd();
        }
        // onSeekProcessed arrives before seekTo returns here, whereas ExoPlayer reports it after
        // its playback thread has handled the seek.
        tellListeners(listeners, Player.EventListener::onSeekProcessed);
    }

    public long getCurrentPosition() {
        if (!isPlaying()) {
            return positionMs;
        }
        long position = positionMs + SystemClock.elapsedRealtime() - startedAt;
        return durationMs == MediaSource.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    public long getDuration() {
        return durationMs;
    }

    public void stop() {
        update(playWhenReady, Player.STATE_IDLE);
    }

    public void release() {
        stop();
        listeners.clear();
        videoListeners.clear();
        videoOutput = null;
    }

    public void setVideoSurface(Surface surface) {
        videoOutput = surface;
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        videoOutput = surfaceView;
    }

    public void setVideoTextureView(TextureView textureView) {
        videoOutput = textureView;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    private boolean isPlaying() {
        return playWhenReady && state == Player.STATE_READY;
    }

    /** Takes the position, changes the state, posts the end anew and tells the listeners. */
    private void update(boolean playWhenReady, int state) {
        positionMs = getCurrentPosition();
        startedAt = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        this.state = state;
        postEnd();
        tellListeners(listeners, listener -> listener.onPlayerStateChanged(playWhenReady, state));
    }

    /** On a copy of the list, so that a listener may release the player. */
    private static <T> void tellListeners(List<T> listeners, Consumer<T> event) {
        for (T listener : new ArrayList<T>(listeners)) {
            event.accept(listener);
        }
    }

    private void postEnd() {
        handler.removeCallbacks(end);
        if (isPlaying() && durationMs != MediaSource.TIME_UNSET) {
            handler.postDelayed(end, durationMs - positionMs);
        }
    }
}
