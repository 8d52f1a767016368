/*
 * Drives one try of a request. callAround writes it, proceed reads the response, and recover
 * decides whether a failed try gets a successor. Attempts built by recover share the same Stream,
 * so its route selection carries across tries and each new attempt connects to the next address.
 */
package http1;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;

import app.net.http1.RetryableSink;
import app.net.http1.Stream;
import okhttp3.d0_2;
import okhttp3.f0_2;
import okhttp3.h0_2;
import okhttp3.v_2;
import okhttp3.y_2;
import okio.Buffer;
import okio.Sink;

/**
 * One try of a request on the call's stream: callAround sends it, proceed reads the response
 * (status, headers, and a body left for the caller to read).
 */
public final class CallAttempt {
    public final y_2 client;
    public final d0_2 request;
    public final boolean bufferRequestBody;
    public final boolean callerWritesRequestBody;
    public final boolean keepOpen;
    public final Stream finder;
    public final h0_2 priorResponse;
    public Codec codec;
    public h0_2 response;
    public Sink requestBodySink;
    /**
     * True only after callAround wrote the whole body itself; recover uses it to judge whether the
     * body can be sent again.
     */
    public boolean requestBodyWritten;

    public CallAttempt(y_2 client, d0_2 request, boolean bufferRequestBody, boolean callerWritesRequestBody, boolean keepOpen, Stream stream, h0_2 priorResponse) {
        this.client = client;
        this.request = request;
        this.bufferRequestBody = bufferRequestBody;
        this.callerWritesRequestBody = callerWritesRequestBody;
        this.keepOpen = keepOpen;
        // A retry passes the earlier stream in, which keeps its route position.
        this.finder = stream != null ? stream : new Stream(client, request.a);
        this.priorResponse = priorResponse;
    }

    public Stream getFinder() {
        return finder;
    }

    /** Connects (or reuses the connection) and writes the request line, headers and body. */
    public void callAround() throws IOException {
        codec = finder.newCodec();
        codec.writeRequestHeaders(request);
        f0_2 body = request.d;
        if (body == null) return;
        long contentLength = body.a();
        // A RetryableSink holds the bytes until writeToSocket; otherwise they go straight into the
        // codec's body sink.
        requestBodySink = bufferRequestBody ? new RetryableSink(contentLength) : codec.createRequestBody(request, contentLength);
        // The caller will write into requestBodySink, so the sink is left open and
        // requestBodyWritten stays false.
        if (callerWritesRequestBody) return;
        Buffer buffer = new Buffer();
        body.c(buffer);
        requestBodySink.write(buffer, buffer.size());
        requestBodySink.close();
        // The buffered copy goes to a fresh codec body sink only after close.
        if (bufferRequestBody) ((RetryableSink) requestBodySink).writeToSocket(codec.createRequestBody(request, contentLength));
        requestBodyWritten = true;
    }

    public void proceed() throws IOException {
        codec.finishRequest();
        h0_2 received = codec.readResponseHeaders(request);
        codec.openResponseBody(received);
        // Set last, so response stays null if any earlier step throws; codec must already be set
        // by callAround.
        response = received;
    }

    /**
     * After a failure: drops the connection and returns a new attempt on the next route, or null
     * when the client doesn't retry, the body can't be sent again, or the failure isn't one a
     * retry mends.
     */
    public CallAttempt recover(IOException e, boolean routeFailure) {
        // Runs first, so the connection is dropped even when no retry follows.
        finder.finish(true, false, true);
        if (!client.s) return null;
        if (!routeFailure && requestBodyWritten && !(requestBodySink instanceof RetryableSink)) return null;
        // A SocketTimeoutException passes only when routeFailure is true. With false, or for any
        // other interrupt or a ProtocolException, null comes back.
        if (e instanceof ProtocolException || (e instanceof InterruptedIOException && !(e instanceof SocketTimeoutException && routeFailure))) return null;
        // next moves the shared selection. With three addresses at index 0 it moves to 1 and a
        // retry follows; at index 2 it returns false and null comes back.
        if (finder.selection() == null || !finder.selection().next()) return null;
        return new CallAttempt(client, request, bufferRequestBody, callerWritesRequestBody, keepOpen, finder, priorResponse);
    }

    /** True when a follow-up to url can use this attempt's connection. */
    public boolean sameConnection(v_2 url) {
        return finder.reusable(url);
    }
}
