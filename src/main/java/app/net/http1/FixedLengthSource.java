/*
 * Reads a response body whose length is known in advance. It never asks the codec for more than
 * what is left, and it finishes the body as soon as the count reaches zero.
 */
package app.net.http1;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import internal.Util;

/**
 * 最大能读出来的字节书。
 */
public final class FixedLengthSource extends AbstractSource {
    public long bytesRemaining;
    public final Http1Codec connection3;

    public FixedLengthSource(Http1Codec boo, long len) {
        super(boo);
        this.connection3 = boo;
        this.bytesRemaining = len;
        // A zero length finishes the body at once, so the first read returns -1 without touching
        // the source.
        if (len == 0)
            this.finishBody(true);
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }

        // Unread bytes are drained for up to 100 ms. If discard returns false or throws, the body
        // is finished as abandoned.
        if (this.bytesRemaining != 0) {
            boolean discarded = false;
            try {
                discarded = Util.discard(this, 100, TimeUnit.MILLISECONDS);
            } catch (IOException ignored) {
            }
            if (!discarded)
                this.finishBody(false);
        }
        this.closed = true;
    }

    @Override
    public final long read(okio.Buffer sink, long byteCount) throws IOException {
        if (byteCount < 0)
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        if (this.closed)
            throw new IllegalStateException("closed");
        long bytes = this.bytesRemaining;
        if (bytes == 0)
            return -1;
        // For example, with 10 left and byteCount 8192, it asks for at most 10. If all 10 arrive,
        // bytesRemaining hits 0 and finishBody(true) runs before they are returned.
        bytes = this.connection3.source.read(sink, Math.min(bytes, byteCount));

        if (bytes == -1) {
            // A source that ends before the declared length is a protocol error, and the body is
            // finished as abandoned first.
            this.finishBody(false);
            throw new ProtocolException("unexpected end of stream");
        } else {
            this.bytesRemaining -= bytes;
            if (this.bytesRemaining != 0)
                return bytes;

            this.finishBody(true);
            return bytes;
        }
    }
}
