/*
 * Builds a reader over a source or a writer over a sink, each taking the same client flag.
 */
package http2;

import okio.BufferedSink;
import okio.BufferedSource;

/** An HTTP/2 framing: reads and writes frames on a connection. */
public interface Variant {
    FrameReader newReader(BufferedSource source, boolean client);

    FrameWriter newWriter(BufferedSink sink, boolean client);
}
