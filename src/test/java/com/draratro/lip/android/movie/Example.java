/*
 * Drives MoviePlayer from the example.url system property through prepare, a second of play, a
 * seek to 0.5 s and a wait to the end, printing callbacks and positions along the way, then
 * releases it. It next swaps Runtime.managed for a printing hook and fires each glue callback
 * once, in a GVR frame's order, so every forwarded call prints its managed type, handler and
 * arguments.
 */
package com.draratro.lip.android.movie;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.google.vr.sdk.base.Eye;
import com.google.vr.sdk.base.HeadTransform;
import com.google.vr.sdk.base.Viewport;

import java.time.Duration;
import java.util.Arrays;

import md5e921ca5590346d32b9ef77e48a6042e2.SceneRenderer;
import mono.android.Runtime;
import mono.com.google.vr.cardboard.EglReadyListener_EventListenerImplementor;
import mono.com.google.vr.sdk.controller.ControllerManager_EventListenerImplementor;
import mono.com.sony.lip.android.wasabi.DrmProxyListenerImplementor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the host's part: plays a movie, then calls the glue as the managed app and a GVR view do.
 * mvn -q test -Dtest=Example -Dexample.url=(file path or http(s) URL of an .mp4 or .m3u8)
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        // Without -Dexample.url this is null, and the endsWith check below throws a
        // NullPointerException.
        String url = System.getProperty("example.url");
        MoviePlayer player = new MoviePlayer(RuntimeEnvironment.getApplication(), new MoviePlayerCallback() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                System.out.println("state " + playbackState + ", play when ready " + playWhenReady);
            }

            @Override
            public void onPlayerError(Exception error) {
                System.out.println("error " + error.getCause());
            }

            @Override
            public void onSeekProcessed() {
                System.out.println("seek processed");
            }
        });
        // Only a name that ends in .m3u8 takes the HLS path, so a playlist URL with a query string
        // such as a.m3u8?x=1 goes to prepare.
        if (url.endsWith(".m3u8")) {
            player.prepareWithHsl(url);
        } else {
            player.prepare(url);
        }
        System.out.println("duration " + player.getDuration() + " s, video "
                + player.getVideoWidth() + "x" + player.getVideoHeight());
        player.setPlayWhenReady(true);
        // idleFor advances Robolectric's simulated clock and runs the main-looper tasks that fall
        // due, which is what moves playback on here.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("position " + player.getCurrentPosition() + " s");
        player.seekTo(0.5);
        System.out.println("position after seek " + player.getCurrentPosition() + " s");
        double left = player.getDuration() - player.getCurrentPosition();
        // With duration 2.5 and position 0.5 this waits 2000 ms, up to the end; Math.max turns a
        // negative remainder into no wait.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, (long) (left * 1000))));
        System.out.println("position " + player.getCurrentPosition() + " s");
        player.release();

        Runtime.managed = (peer, managedType, handler, args) ->
                System.out.println(managedType + " <- " + handler + " " + Arrays.toString(args));
        SceneRenderer renderer = new SceneRenderer();
        renderer.onSurfaceCreated(null);
        renderer.onSurfaceChanged(1920, 1080);
        renderer.onNewFrame(new HeadTransform());
        // One onDrawEye per eye, between onNewFrame and onFinishFrame, in the order GVR's renderer
        // callbacks arrive.
        renderer.onDrawEye(new Eye());
        renderer.onDrawEye(new Eye());
        renderer.onFinishFrame(new Viewport());
        renderer.onRendererShutdown();
        new EglReadyListener_EventListenerImplementor().onEglReady();
        new ControllerManager_EventListenerImplementor().onApiStatusChanged(1);
        new DrmProxyListenerImplementor().onErrorNotification(1, "example");
    }
}
