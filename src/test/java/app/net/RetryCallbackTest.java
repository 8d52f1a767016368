/*
 * Runs a throwaway HTTPS server on loopback that counts requests by path and answers 510 to
 * everything except the maintenance file. With the fetcher's API base pointed at it and the domain
 * list empty, one verify request shows how many attempts the fetcher makes, that it then asks for
 * the maintenance file once, and which error code it finally reports. The fetcher's base URL and
 * domains are saved before and restored after.
 */
package app.net;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The retry limit of API requests, against a local HTTPS host that always answers 510. */
@RunWith(RobolectricTestRunner.class)
public class RetryCallbackTest {

    private static SSLContext serverContext() throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        // The key store is read from the stub server directory, which is stubs/server by default.
        try (InputStream in = new FileInputStream(new File(System.getProperty("stub.server.dir", "stubs/server"), "keystore.p12"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext context = SSLContext.getInstance("TLS");
        // Only the server's key managers are given; null trust managers and random source leave
        // the defaults in place.
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    @Test
    public void failingHostIsTriedSixTimesThenCheckedForMaintenanceThenGivenUp() throws Exception {
        Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext()));
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // A concurrent map with atomic counters, because the server's handler threads update
            // it while the test thread reads it.
            hits.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            ex.getRequestBody().readAllBytes();
            // A length of -1 sends no body; only /maintenance.txt gets 200, so every API attempt
            // fails while the maintenance check gets an answer.
            ex.sendResponseHeaders(path.equals("/maintenance.txt") ? 200 : 510, -1);
            ex.close();
        });
        server.start();
        String saved = ResourceFetcher.apiBaseUrl;
        List<DomainResult> domains = new ArrayList<>(CacheManager.domains);
        // No other API host to fail over to.
        CacheManager.domains.clear();
        ResourceFetcher.apiBaseUrl = "localhost:" + server.getAddress().getPort();
        try {
            ResourceFetcherTest.Result result = new ResourceFetcherTest.Result();
            ResourceFetcher.requestApi("/api/apk/verify", null, 0, true, result);
            // Every attempt failing and the maintenance file coming back empty ends the request
            // with -1, not the -5 the maintenance test sees.
            assertEquals(Integer.valueOf(-1), result.await().code);
            // Six hits on the API path, that is the first attempt and five retries.
            assertEquals(6, hits.get("/api/apk/verify").get());
            assertEquals(1, hits.get("/maintenance.txt").get());
        } finally {
            server.stop(0);
            ResourceFetcher.apiBaseUrl = saved;
            // The copy taken before clear is put back so later tests still have their hosts.
            CacheManager.domains.addAll(domains);
        }
    }
}
