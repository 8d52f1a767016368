/*
 * Runs the call engine's follow-up handling end to end against a JDK HttpServer on a free loopback
 * port. Each test builds a form POST the way the app does and runs it with b0_2.a. It then checks
 * what the server recorded: landings gets one line per request that reached /landing, and loops
 * counts hits on /loop. JUnit makes a new instance for every test, so both start empty, and the
 * server is created before each test and stopped after it.
 */
package okhttp3;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.HttpRequest;

/** The call's redirect rules (b0_2.a), against a local server that redirects. */
@RunWith(RobolectricTestRunner.class)
public class CallFollowUpTest {
    private HttpServer server;
    private final List<String> landings = new CopyOnWriteArrayList<>();
    private final AtomicInteger loops = new AtomicInteger();

    @Before
    public void start() throws IOException {
        // Port 0 lets the system pick a free port; the handlers and post() read it back from
        // getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        int port = server.getAddress().getPort();
        server.createContext("/form", ex -> redirect(ex, 302, "/landing"));
        server.createContext("/away", ex -> redirect(ex, 302, "http://localhost:" + port + "/landing"));
        server.createContext("/keep", ex -> redirect(ex, 307, "/landing"));
        // The route redirects to itself without end, so only the call's follow-up limit stops it.
        server.createContext("/loop", ex -> {
            loops.incrementAndGet();
            redirect(ex, 302, "/loop");
        });
        server.createContext("/landing", ex -> {
            // Each landing is logged as method, body length and Authorization value; a 302
            // follow-up from /form gives "GET 0 tok".
            landings.add(ex.getRequestMethod() + " " + ex.getRequestBody().readAllBytes().length + " "
                    + ex.getRequestHeaders().getFirst("Authorization"));
            byte[] out = "landed".getBytes(UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** A redirect with a short body, which the call closes before it follows on the same connection. */
    private static void redirect(HttpExchange ex, int code, String location) throws IOException {
        ex.getRequestBody().readAllBytes();
        ex.getResponseHeaders().set("Location", location);
        byte[] out = "moved".getBytes(UTF_8);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** A form POST as the app builds it, run by the call engine. */
    private h0_2 post(String path) {
        HttpRequest request = HttpRequest.createClient();
        request.url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        request.params = new LinkedHashMap<>();
        request.params.put("a", "1");
        request.addHeader("Authorization", "tok");
        request.buildRequestBody(true);
        request.applyHeaders(request.requestBuilder);
        // The URL and form params are set on the app's request, which builds the body and applies
        // its headers to requestBuilder; b0_2.a then runs the built request and returns the final
        // response after any follow-ups.
        return b0_2.a(new b0_2(request.client, request.requestBuilder.a()), false);
    }

    @Test
    public void postRedirectedBy302IsFollowedAsGetWithoutBodyAndKeepsAuthorizationOnlyOnItsConnection() throws IOException {
        h0_2 response = post("/form");
        assertEquals(200, response.e);
        assertEquals("landed", response.j.F());
        assertEquals(200, post("/away").e);
        // Both POSTs landed as GETs with empty bodies, in call order; the token reached only the
        // landing on the same host, 127.0.0.1.
        assertEquals(List.of("GET 0 tok", "GET 0 null"), landings);
    }

    @Test
    public void postRedirectedBy307IsNotFollowed() {
        // The call hands back the 307 response itself instead of following it, so /landing is
        // never reached.
        assertEquals(307, post("/keep").e);
        assertTrue(landings.isEmpty());
    }

    @Test
    public void moreThanTwentyFollowUpsFail() {
        // The first request plus 20 follow-ups reach /loop, 21 hits in all; asking for a 21st
        // follow-up throws before it is sent.
        ProtocolException e = assertThrows(ProtocolException.class, () -> post("/loop"));
        assertEquals("Too many follow-up requests: 21", e.getMessage());
        assertEquals(21, loops.get());
    }
}
