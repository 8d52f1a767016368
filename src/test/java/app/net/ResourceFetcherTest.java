/*
 * Exercises ResourceFetcher's API and download paths against the StandIn server through a Result
 * callback that records whatever the app hands back. Each test issues requests, blocks in
 * Result.await until a callback lands, then checks the decoded data, error code or the call object
 * kept from the callback. The fetcher's base URLs, stored hosts and domain list are static and
 * shared across tests, so tests that change them restore them in finally blocks. A byte relay
 * placed in front of the server counts real connections to show that duplicate downloads are
 * merged.
 */
package app.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.star.rstar.ui.app.SplashActivity;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.net.http1.ChunkedSource;
import app.net.http1.FixedLengthSource;
import okhttp3.b0_2;
import testsupport.BodySource;
import testsupport.StandIn;

/** The network layer's jobs against the stand-in server, through ResourceFetcher and its callbacks. */
@RunWith(RobolectricTestRunner.class)
public class ResourceFetcherTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Records what the app's callbacks hand on. */
    static final class Result implements ResultCallback {
        /**
         * Volatile because the callbacks run on the fetcher's threads while the test thread polls
         * these fields.
         */
        volatile b0_2 call;
        volatile String data;
        volatile Integer code;
        volatile String message;
        /**
         * Set last in each callback, so a reader that sees done also sees the fields written
         * before it.
         */
        volatile boolean done;

        @Override
        public void onSuccess(b0_2 call, String result) {
            this.call = call;
            this.data = result;
            done = true;
        }

        @Override
        public void onError(b0_2 call, Integer code, String message) {
            this.call = call;
            this.code = code;
            this.message = message;
            done = true;
        }

        Result await() throws InterruptedException {
            // Polls done for up to 30 s, so an unanswered request fails the test instead of
            // hanging it.
            assertTrue("no answer", StandIn.await(() -> done, 30000));
            return this;
        }
    }

    /**
     * Pairs the arguments as key, value in order, for example params("a", "1", "b", "2") gives
     * {a=1, b=2}; an odd count throws on the missing value.
     */
    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void jsonAndFormPostsReturnDecodedDataAndErrorEnvelopeReachesOnError() throws Exception {
        StandIn.start();
        // JSON body: a key sent with a load time after its change is left out of the answer.
        Result config = new Result();
        ResourceFetcher.requestApi("/api/apk/config", params("BANNER", String.valueOf(System.currentTimeMillis())), 0, false, config);
        JSONObject configs = JSON.parseObject(config.await().data);
        assertFalse(configs.containsKey("BANNER"));
        assertTrue(configs.getJSONArray("NOTICES").size() > 0);
        // The API answers are streamed: the body came through the chunked source.
        assertTrue(BodySource.of(config.call.d.response.j) instanceof ChunkedSource);

        Result login = new Result();
        ResourceFetcher.requestApi("/api/apk/login", params("username", "demo", "password", "demo123", "device", "x"), 0, true, login);
        assertEquals("demo", JSON.parseObject(login.await().data).getString("userName"));

        Result wrong = new Result();
        ResourceFetcher.requestApi("/api/apk/login", params("username", "demo", "password", "nope", "device", "x"), 0, true, wrong);
        wrong.await();
        // The server's error envelope arrives through onError with its code and message, not as
        // success data.
        assertEquals(Integer.valueOf(400), wrong.code);
        assertEquals("用户名或密码错误", wrong.message);
    }

    @Test
    public void deadHostFailsOverToTheCdnHostOfItsCategoryAndStoresIt() throws Exception {
        // Hosts are held as host:port with no scheme, the same form the domain list and the stored
        // base URL use.
        String live = "localhost:" + StandIn.start().port();
        // The splash's verify call loads the CDN list and prefetches its hosts as domains.
        Robolectric.buildActivity(SplashActivity.class).create();
        // Waits up to 30 s until the prefetch has listed the live host as an API domain, which
        // gives the failover below a target.
        assertTrue(StandIn.await(() -> CacheManager.domains.stream()
                .anyMatch(d -> d.category == ResourceCategory.API && d.domain.equals(live)), 30000));

        int deadPort;
        // Binding port 0 and closing at once yields a free port with nothing listening, so
        // connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        // As if a former start had stored a host that is now dead.
        ResourceFetcher.apiBaseUrl = "localhost:" + deadPort;
        // Stored under the same key the test reads afterwards, so the check shows whether failover
        // overwrote it.
        ResourceFetcher.cacheStore.put("API_BASE_URL1.0.0.1", ResourceFetcher.apiBaseUrl);
        try {
            Result verify = new Result();
            ResourceFetcher.requestApi("/api/apk/verify", null, 0, true, verify);
            assertNotNull(verify.await().data);
            // Failover moved the fetcher's base to the live API host and stored it too.
            assertEquals(live, ResourceFetcher.apiBaseUrl);
            assertEquals(live, ResourceFetcher.cacheStore.getString("API_BASE_URL1.0.0.1", null));
        } finally {
            ResourceFetcher.apiBaseUrl = live;
        }
    }

    @Test
    public void maintenanceAnswersMinusFive() throws Exception {
        // With maintenance on, the verify call reports -5 through onError instead of returning
        // data.
        StandIn.start().setMaintenance(true);
        Result result = new Result();
        ResourceFetcher.requestApi("/api/apk/verify", null, 0, true, result);
        assertEquals(Integer.valueOf(-5), result.await().code);
    }

    /** Relays connections to the stand-in and counts them (each request of the app opens its own). */
    private static ServerSocket relay(int port, AtomicInteger connections) throws IOException {
        // Bound to loopback with a backlog of 50; port 0 picks a free port that the test reads
        // back.
        ServerSocket relay = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                // The loop ends only when closing the relay makes accept throw, which the catch
                // swallows.
                while (true) {
                    // Each accepted app socket gets exactly one new server socket, so connections
                    // counts the app's TCP connections one to one.
                    Socket app = relay.accept();
                    Socket server = new Socket(InetAddress.getLoopbackAddress(), port);
                    connections.incrementAndGet();
                    // One pump per direction, each on its own thread, so the accept loop can take
                    // the next connection at once.
                    pipe(app, server);
                    pipe(server, app);
                }
            } catch (IOException ignored) {
            }
        }).start();
        return relay;
    }

    private static void pipe(Socket from, Socket to) {
        new Thread(() -> {
            try {
                // Copies until the source reaches end of stream; shutdownOutput then passes that
                // end on as a half-close so the other side sees its input end.
                from.getInputStream().transferTo(to.getOutputStream());
                to.shutdownOutput();
            } catch (IOException ignored) {
            }
        }).start();
    }

    @Test
    public void concurrentDownloadsOfOneFileMakeOneRequestAndBothGetThePath() throws Exception {
        String host = "localhost:" + StandIn.start().port();
        String dir = folder.newFolder("media").getCanonicalPath();
        AtomicInteger connections = new AtomicInteger();
        // The relay forwards to the StandIn server's port, and pointing the video base at the
        // relay routes downloads through it.
        ServerSocket relay = relay(StandIn.server.port(), connections);
        ResourceFetcher.videoBaseUrl = "localhost:" + relay.getLocalPort();
        Result first = new Result();
        Result second = new Result();
        try {
            ResourceFetcher.download(0, "clip.m3u8", dir, ResourceCategory.VIDEO, first);
            // Both downloads are issued before either can finish, so the second finds the first
            // one's request still running.
            ResourceFetcher.download(0, "clip.m3u8", dir, ResourceCategory.VIDEO, second);
            first.await();
            second.await();
            // Leaves time for any late second connection to open before the count is read.
            Thread.sleep(300);
            assertEquals(1, connections.get());
        } finally {
            relay.close();
            ResourceFetcher.videoBaseUrl = host;
            // The video host is restored both in the field and in the stored cache, so later tests
            // do not use the closed relay.
            ResourceFetcher.cacheStore.put("VIDEO_BASE_URL1.0.0.1", host);
        }

        File saved = new File(dir, "clip.m3u8");
        assertEquals(saved.getCanonicalPath(), first.data);
        assertEquals(first.data, second.data);
        // One call answered both callers; a file is sent with its length.
        assertNotNull(first.call);
        assertSame(first.call, second.call);
        assertTrue(BodySource.of(first.call.d.response.j) instanceof FixedLengthSource);
        // The saved file must match, byte for byte, the file the server serves from
        // stub.server.dir, which is stubs/server by default.
        assertArrayEquals(Files.readAllBytes(new File(System.getProperty("stub.server.dir", "stubs/server"), "data/media/clip.m3u8").toPath()),
                Files.readAllBytes(saved.toPath()));
    }
}
