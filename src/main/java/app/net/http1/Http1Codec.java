/*
 * HTTP/1.1 codec for one connection that writes requests to sink and reads responses from source.
 * Call writeRequestHeaders first, then a body sink from createRequestBody if needed, then
 * finishRequest to flush. readResponseHeaders parses the status line and headers, and
 * openResponseBody picks how the body ends: empty, chunked, fixed length, or closed by the server.
 * state records the step reached.
 */
package app.net.http1;

import java.io.IOException;
import java.net.ProtocolException;

import http1.Codec;
import okhttp3.d0_2;
import okhttp3.h0_2;
import okhttp3.i0_2;
import okhttp3.s_2;
import okhttp3.v_2;
import okhttp3.w_2;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

/**
 * HTTP/1.1 on one connection. state: 0 idle, 1 request headers written, 3 request body done,
 * 4 response headers read, 5 reading the response body, 6 done.
 */
public final class Http1Codec implements Codec {
    public final Stream streamAllocation;
    public final BufferedSource source;
    public final BufferedSink sink;
    public int state;

    public Http1Codec(Stream streamAllocation, BufferedSource source, BufferedSink sink) {
        this.streamAllocation = streamAllocation;
        this.source = source;
        this.sink = sink;
    }

    @Override
    public void writeRequestHeaders(d0_2 request) throws IOException {
        v_2 url = request.a;
        // Writes the request line from request.b, the encoded path and query, and HTTP/1.1.
        sink.writeUtf8(request.b).writeUtf8(" ").writeUtf8(url.encodedPathAndQuery).writeUtf8(" HTTP/1.1\r\n");
        if (request.c.c("Host") == null) {
            // The port is left out only when it is the scheme's default: https on 443 writes the
            // bare host, while https on 8443 writes host:8443.
            boolean defaultPort = url.port == (url.a.equals("https") ? 443 : 80);
            sink.writeUtf8("Host: ").writeUtf8(defaultPort ? url.host : url.host + ":" + url.port).writeUtf8("\r\n");
        }
        // Names and values alternate in one list, so the step is 2 and i + 1 is always the value
        // of name i.
        for (int i = 0; i < request.c.namesAndValues.size(); i += 2) {
            sink.writeUtf8(request.c.namesAndValues.get(i)).writeUtf8(": ").writeUtf8(request.c.namesAndValues.get(i + 1)).writeUtf8("\r\n");
        }
        // The empty line ends the header block; any body follows it.
        sink.writeUtf8("\r\n");
        state = 1;
    }

    @Override
    public Sink createRequestBody(d0_2 request, long contentLength) {
        // A chunked Transfer-Encoding header chooses chunk framing, and otherwise exactly
        // contentLength bytes are expected.
        if ("chunked".equalsIgnoreCase(request.c.c("Transfer-Encoding"))) return new ChunkedSink(this);
        return new FixedLengthSink(this, contentLength);
    }

    @Override
    public void finishRequest() throws IOException {
        sink.flush();
    }

    @Override
    public h0_2 readResponseHeaders(d0_2 request) throws IOException {
        String statusLine = source.readUtf8LineStrict();
        // For "HTTP/1.1 200 OK", index 8 is the space, 9 to 11 give "200", and the message starts
        // at 13 as "OK"; a line shorter than 12 is rejected before the substrings.
        if (!statusLine.startsWith("HTTP/1.") || statusLine.length() < 12 || statusLine.charAt(8) != ' ') {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }
        int code;
        try {
            code = Integer.parseInt(statusLine.substring(9, 12));
        } catch (NumberFormatException e) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }
        // A status line of exactly 12 or 13 characters has no message, so it becomes an empty
        // string.
        String message = statusLine.length() > 13 ? statusLine.substring(13) : "";
        h0_2 response = new h0_2(request, code, message, readHeaders());
        state = 4;
        return response;
    }

    @Override
    public void openResponseBody(h0_2 response) {
        String contentLength = response.c("Content-Length");
        state = 5;
        okio.Source body;
        // HEAD answers and status 1xx, 204 and 304 never carry a body, whatever their headers say,
        // so a zero-length source is used.
        if (response.request.b.equals("HEAD") || (response.e >= 100 && response.e < 200) || response.e == 204 || response.e == 304) {
            body = new FixedLengthSource(this, 0);
        } else if ("chunked".equalsIgnoreCase(response.c("Transfer-Encoding"))) {
            body = new ChunkedSource(this, new Exchange());
        } else if (contentLength != null) {
            // Content-Length is trimmed before parsing; a value that is not a number throws
            // NumberFormatException.
            body = new FixedLengthSource(this, Long.parseLong(contentLength.trim()));
        } else {
            // The body ends when the server closes, so the connection can't carry another request.
            streamAllocation.finish(true, false, false);
            body = new UnknownLengthSource(this);
        }
        String contentType = response.c("Content-Type");
        // The body is buffered once here, and the content type is parsed only when the header is
        // present.
        response.j = new i0_2(contentType != null ? w_2.a(contentType) : null, Okio.buffer(body));
    }

    /** Header lines up to the empty line that ends them. */
    public s_2 readHeaders() throws IOException {
        s_2 headers = new s_2();
        // Reading stops at the first empty line; readUtf8LineStrict throws if the stream ends
        // first.
        for (String line; !(line = source.readUtf8LineStrict()).isEmpty(); ) {
            // The search starts at index 1, so a colon in the first position is not taken as the
            // separator.
            int colon = line.indexOf(':', 1);
            if (colon != -1) {
                headers.a(line.substring(0, colon).trim(), line.substring(colon + 1));
            } else {
                // A line with no separator is kept whole under an empty name.
                headers.a("", line);
            }
        }
        return headers;
    }
}
