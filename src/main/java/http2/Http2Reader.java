/*
 * The constructor keeps neither argument, so an instance holds no state and reads nothing.
 */
package http2;

import okio.BufferedSource;

/** The HTTP/2 frame reader of a source; the engine speaks HTTP/1.1 only, so none is used. */
public final class Http2Reader implements FrameReader {
    public Http2Reader(BufferedSource source, boolean client) {
    }
}
