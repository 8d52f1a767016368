/*
 * CallAttempt calls these in order: writeRequestHeaders, createRequestBody when a body exists,
 * finishRequest, readResponseHeaders, then openResponseBody on the response just read.
 */
package http1;

import java.io.IOException;

import okhttp3.d0_2;
import okhttp3.h0_2;
import okio.Sink;

/**
 * Frames one request and its response on a connection.
 */
public interface Codec {
    void writeRequestHeaders(d0_2 request) throws IOException;

    Sink createRequestBody(d0_2 request, long contentLength);

    void finishRequest() throws IOException;

    h0_2 readResponseHeaders(d0_2 request) throws IOException;

    void openResponseBody(h0_2 response);
}
