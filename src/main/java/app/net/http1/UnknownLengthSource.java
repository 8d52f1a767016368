/*
 * Reads a response body with no declared length, so its end is the end of the codec's source.
 */
package app.net.http1;

import java.io.IOException;

public final class UnknownLengthSource extends AbstractSource {
    public boolean exhausted;
    public final Http1Codec connection4;

    public UnknownLengthSource(Http1Codec boo) {
        super(boo);
        this.connection4 = boo;
    }

    @Override
    public final void close() {
        if (this.closed)
            return;
        // Closing before the end finishes the body as abandoned without draining, unlike the other
        // sources.
        if (!this.exhausted)
            this.finishBody(false);
        this.closed = true;
    }

    @Override
    public final long read(okio.Buffer sink, long byteCount) throws IOException {
        if (byteCount < 0)
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        if (this.closed)
            throw new IllegalStateException("closed");
        if (this.exhausted)
            return -1;
        byteCount = this.connection4.source.read(sink, byteCount);
        if (byteCount == -1) {
            // Once exhausted is set, later reads return -1 without touching the source, and
            // finishBody(true) runs only on this first end.
            this.exhausted = true;
            this.finishBody(true);
            return -1;
        }
        return byteCount;
    }
}
