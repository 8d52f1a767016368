/*
 * Reads an HTTP/1.1 chunked response body from the codec's source. It parses each hex chunk-size
 * line and serves that chunk's bytes over as many reads as needed. On the zero-size chunk it reads
 * the trailers into the Exchange and finishes the body.
 */
package app.net.http1;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import internal.Util;

/**
 * 读取发送的方式，是基于块大小的。
 */
public final class ChunkedSource extends AbstractSource {
    public final Exchange trailersReader;
    public boolean hasMore;
    public final Http1Codec connection2;
    /**
     * Holds -1 before the first size line and 0 once the current chunk is used up. Any other value
     * is the number of bytes left in the current chunk.
     */
    public long bytesRemaining;

    public ChunkedSource(Http1Codec boo, Exchange exchange) {
        super(boo);
        this.bytesRemaining = -1;
        this.hasMore = true;
        this.connection2 = boo;
        this.trailersReader = exchange;
    }

    @Override
    public final void close() {
        if (this.closed)
            return;

        boolean discarded = false;
        // When chunks remain, the rest is read and dropped for up to 100 ms. If discard returns
        // false or throws, the body is finished as abandoned.
        if (this.hasMore) {
            discarded = false;
            try {
                discarded = Util.discard(this, 100, TimeUnit.MILLISECONDS);
            } catch (IOException ignored) {
            }

            if (!discarded)
                finishBody(false);
        }
        this.closed = true;
    }

    @Override
    public final long read(okio.Buffer sink, long byteCount) throws IOException {
        Http1Codec codec;
        if (byteCount < 0)
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        if (this.closed)
            throw new IllegalStateException("closed");
        if (!this.hasMore)
            return -1;
        long bytes = this.bytesRemaining;
        if ((bytes != 0) && (bytes != -1)) {
            codec = this.connection2;
        } else {
            // 上一块结束后先读掉块尾的换行
            if (bytes != -1)
                this.connection2.source.readUtf8LineStrict();
            try {
                this.bytesRemaining = this.connection2.source.readHexadecimalUnsignedLong();
                String extensions = this.connection2.source.readUtf8LineStrict().trim();
                // The size line must be a non-negative hex number, optionally followed by
                // extensions starting with ';'. For example, "1a;name=v" gives 26.
                if (this.bytesRemaining < 0 || (!extensions.isEmpty() && !extensions.startsWith(";"))) {
                    throw new ProtocolException("expected chunk size and optional extensions but was \"" + this.bytesRemaining + extensions + "\"");
                }
            } catch (NumberFormatException e) {
                throw new ProtocolException(e.getMessage());
            }

            // Trailers are read and the body is finished here, once. Later reads return -1 through
            // hasMore.
            if (this.bytesRemaining == 0) {
                this.hasMore = false;
                codec = this.connection2;
                this.trailersReader.receiveTrailers(codec.readHeaders());
                this.finishBody(true);
            }
            if (!this.hasMore)
                return -1;
            codec = this.connection2;
        }

        bytes = byteCount;
        // A read never crosses a chunk boundary. With 5 bytes left and byteCount 8192, it asks for
        // at most 5.
        bytes = codec.source.read(sink, Math.min(bytes, this.bytesRemaining));
        // End of stream inside a chunk is a protocol error, and the body is finished as abandoned
        // before throwing.
        if (bytes == -1) {
            this.finishBody(false);
            throw new ProtocolException("unexpected end of stream");
        } else {
            this.bytesRemaining -= bytes;
            return bytes;
        }
    }
}
