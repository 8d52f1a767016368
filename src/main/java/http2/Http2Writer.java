package http2;

import okio.BufferedSink;

/** Writes HTTP/2 frames to a sink. */
public final class Http2Writer implements FrameWriter {
    public final BufferedSink sink;
    public final boolean client;

    public Http2Writer(BufferedSink sink, boolean client) {
        this.sink = sink;
        this.client = client;
    }
}
