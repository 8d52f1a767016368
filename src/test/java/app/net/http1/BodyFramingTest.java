/*
 * Checks how the HTTP/1 layer reads response bodies, using a one-shot loopback server that skips
 * the request headers and writes back a fixed byte string. The app's own request builder makes the
 * call, the response body is then read in full, and the framing source behind it is reached
 * through BodySource.
 */
package app.net.http1;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ProtocolException;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.HttpRequest;
import okhttp3.b0_2;
import okhttp3.h0_2;
import testsupport.BodySource;

/** How response bodies are framed, against a local socket that answers with given bytes. */
@RunWith(RobolectricTestRunner.class)
public class BodyFramingTest {

    /** A GET whose answer is the raw text; the server closes the connection after it. */
    private static h0_2 fetch(String raw) throws IOException {
        // A backlog of one, since the server takes a single connection and closes both sockets
        // once it has written.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (server; Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8));
                // Reads request lines up to the blank line that ends the headers; the GET has no
                // body to drain.
                while (!in.readLine().isEmpty()) {
                }
                socket.getOutputStream().write(raw.getBytes(UTF_8));
                socket.getOutputStream().flush();
            } catch (IOException ignored) {
            }
        }).start();
        HttpRequest request = HttpRequest.createClient();
        request.url = "http://127.0.0.1:" + server.getLocalPort() + "/body";
        request.buildRequest();
        return b0_2.a(new b0_2(request.client, request.requestBuilder.a()), false);
    }

    @Test
    public void chunkedBodyWithExtensionsAndTrailersIsJoined() throws IOException {
        // Chunk sizes are hex: 5 covers hello and 6 covers " world", the ;name=v extension is
        // skipped, the 0 chunk ends the body and X-Sum follows as a trailer.
        h0_2 response = fetch("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
                + "5;name=v\r\nhello\r\n6\r\n world\r\n0\r\nX-Sum: 11\r\n\r\n");
        assertEquals("hello world", response.j.F());
        // Trailers read after the last chunk are kept on the chunked source, apart from the body.
        assertEquals("11", ((ChunkedSource) BodySource.of(response.j)).trailersReader.trailers.c("X-Sum"));
    }

    @Test
    public void badChunkFramingAndShortBodiesAreProtocolErrors() throws IOException {
        String chunked = "HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n";
        // Each case breaks framing differently: zz is not hex, "5 x" has text after the size, a
        // (10) promises more than the 5 bytes sent before the close, and Content-Length 10
        // likewise gets only 5.
        for (String raw : new String[] {chunked + "zz\r\nhello\r\n0\r\n\r\n", chunked + "5 x\r\nhello\r\n0\r\n\r\n",
                chunked + "a\r\nhello", "HTTP/1.1 200 OK\r\nContent-Length: 10\r\n\r\nhello"}) {
            h0_2 response = fetch(raw);
            assertThrows(raw, ProtocolException.class, () -> response.j.F());
        }
    }
}
