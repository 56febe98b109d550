/*
 * Runs MoviePlayer over the stub ExoPlayer under Robolectric and records every callback as a
 * string in events, so each test asserts the exact order; states use Player's numbers: 1 idle, 2
 * buffering, 3 ready, 4 ended. The stub player loads inside prepare and calls its listeners at
 * once, so events are complete when prepare returns, and idle is needed only for time to pass.
 */
package com.draratro.lip.android.movie;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoviePlayerTest {
    /**
     * A test resource expected to last 2.5 s at 320x240; if the resource is missing, getResource
     * returns null and class setup fails.
     */
    private static final String CLIP = MoviePlayerTest.class.getResource("/clip.mp4").toString();

    private final List<String> events = new ArrayList<String>();
    private MoviePlayer player;

    @Before
    public void createPlayer() {
        player = new MoviePlayer(RuntimeEnvironment.getApplication(), new MoviePlayerCallback() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                events.add("state " + playbackState);
            }

            @Override
            public void onPlayerError(Exception error) {
                assertTrue(error instanceof ExoPlaybackException);
                events.add("error");
            }

            @Override
            public void onSeekProcessed() {
                events.add("seek");
            }
        });
    }

    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsProgressiveMp4ToTheEnd() {
        player.prepare(CLIP);
        assertEquals(Arrays.asList("state 2", "state 3"), events);
        assertEquals(2.5, player.getDuration(), 0);
        assertEquals(320, player.getVideoWidth());
        assertEquals(240, player.getVideoHeight());
        player.setPlayWhenReady(true);
        idle(1000);
        // 1000 ms of clock reads as 1.0, so positions are expected in seconds.
        assertEquals(1.0, player.getCurrentPosition(), 0);
        idle(2000);
        // setPlayWhenReady reports ready again with play set, and the end, posted 2500 ms after
        // play, fires within the 3000 ms idled, which adds ended.
        assertEquals(Arrays.asList("state 2", "state 3", "state 3", "state 4"), events);
        assertEquals(2.5, player.getCurrentPosition(), 0);
    }

    @Test
    public void playsHlsMasterPlaylistOverHttp() throws Exception {
        List<String> userAgents = Collections.synchronizedList(new ArrayList<String>());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // One variant whose relative URI resolves against the master's URL to /low/media.m3u8.
        serve(server, "/master.m3u8", "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nlow/media.m3u8\n",
                userAgents);
        // Closed by #EXT-X-ENDLIST, so the duration is 4.0 + 2.5 = 6.5 s; the .ts segments are
        // never requested.
        serve(server, "/low/media.m3u8",
                "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4.0,\na.ts\n#EXTINF:2.5,\nb.ts\n#EXT-X-ENDLIST\n", userAgents);
        server.start();
        try {
            player.prepareWithHsl("http://127.0.0.1:" + server.getAddress().getPort() + "/master.m3u8");
        } finally {
            // Stopping straight after prepare is enough, because both playlists are read inside
            // prepare.
            server.stop(0);
        }
        assertEquals(Arrays.asList("state 2", "state 3"), events);
        assertEquals(6.5, player.getDuration(), 0);
        assertEquals(640, player.getVideoWidth());
        assertEquals(360, player.getVideoHeight());
        // One request per playlist. The agent is the assert message, so a failure shows it, and
        // Lip must be the application name before the slash.
        assertEquals(2, userAgents.size());
        assertTrue(userAgents.get(1), userAgents.get(1).startsWith("Lip/"));
        // Reads the private field by name, so renaming it breaks this test; the estimate is above
        // zero only once the http transfers have been reported to that meter.
        Field meter = MoviePlayer.class.getDeclaredField("bandwidthMeter");
        meter.setAccessible(true);
        assertTrue(((DefaultBandwidthMeter) meter.get(player)).getBitrateEstimate() > 0);
    }

    private static void serve(HttpServer server, String path, String body, List<String> userAgents) {
        server.createContext(path, exchange -> {
            userAgents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream output = exchange.getResponseBody()) {
                output.write(bytes);
            }
        });
    }

    @Test
    public void seekTruncatesToWholeMillisecondsAndIsForwarded() {
        player.prepare(CLIP);
        events.clear();
        // 1.2345 s truncates to 1234 ms, not 1235, so 1.234 reads back; a seek from ready changes
        // no state, which leaves only the seek event.
        player.seekTo(1.2345);
        assertEquals(1.234, player.getCurrentPosition(), 0);
        assertEquals(Arrays.asList("seek"), events);
    }

    @Test
    public void unplayableSourcesReportAnErrorThenIdle() throws Exception {
        File text = File.createTempFile("notes", ".mp4");
        text.deleteOnExit();
        Files.write(text.toPath(), "not media".getBytes(StandardCharsets.UTF_8));
        // Text under an .mp4 name does not parse as MP4, and the missing path fails to read; each
        // must give buffering, then error, then idle.
        for (String path : new String[] {text.getPath(), text.getPath() + ".missing"}) {
            events.clear();
            player.prepare(path);
            assertEquals(path, Arrays.asList("state 2", "error", "state 1"), events);
        }
    }

    @Test
    public void stopGoesIdleAndNothingIsForwardedAfterRelease() {
        player.prepare(CLIP);
        player.setVolume(0.25);
        assertEquals(0.25, player.getVolume(), 0);
        player.setPlayWhenReady(true);
        player.stop();
        assertEquals("state 1", events.get(events.size() - 1));
        player.prepare(CLIP);
        events.clear();
        // The stub's release still reports idle before it clears its listeners, so the empty list
        // shows that MoviePlayer forwards nothing once release starts; idling five seconds would
        // fire any leftover end, and a second release must not throw.
        player.release();
        idle(5000);
        player.release();
        assertEquals(Collections.emptyList(), events);
    }
}
