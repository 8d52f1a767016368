/*
 * The constructor keeps neither argument, so an instance holds no state and writes nothing.
 */
package http2;

import okio.BufferedSink;

/** The HTTP/2 frame writer of a sink; the engine speaks HTTP/1.1 only, so none is used. */
public final class Http2Writer implements FrameWriter {
    public Http2Writer(BufferedSink sink, boolean client) {
    }
}
