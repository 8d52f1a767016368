package http2;

import okio.BufferedSource;

/** Reads HTTP/2 frames from a source. */
public final class Http2Reader implements FrameReader {
    public final BufferedSource source;
    public final boolean client;

    public Http2Reader(BufferedSource source, boolean client) {
        this.source = source;
        this.client = client;
    }
}
