/*
 * Writes a request body of a declared length to the codec's sink. Each write counts down
 * bytesRemaining, and the sink refuses to go past that length or to close short of it.
 */
package app.net.http1;

import java.io.IOException;
import java.net.ProtocolException;

import internal.Util;
import okio.Sink;
import okio.Timeout;

/**
 * 固定长度的输出流
 *
 */
public final class FixedLengthSink implements Sink {
    public final Http1Codec connection;
    public final okio.ForwardingTimeout timeout;
    public boolean closed;
    // 剩余数据长度
    public long bytesRemaining;

    public FixedLengthSink(Http1Codec codec, long bytesRemaining) {
        this.connection = codec;
        this.timeout = new okio.ForwardingTimeout(codec.sink.timeout());
        this.bytesRemaining = bytesRemaining;
    }

    @Override
    public final Timeout timeout() {
        return timeout;
    }

    @Override
    public final void close() throws IOException {
        if (this.closed)
            return;
        // closed is set before the length check, so after a short-body exception a second close
        // returns quietly.
        this.closed = true;
        // For example, declared 10 and wrote 4: close throws with 6 still owed, and the timeout
        // and codec state are left as they were.
        if (this.bytesRemaining > 0)
            throw new ProtocolException("unexpected end of stream");
        okio.ForwardingTimeout forwardingTimeout = this.timeout;
        Timeout del = forwardingTimeout.delegate();
        forwardingTimeout.setDelegate(Timeout.NONE);
        del.clearDeadline();
        del.clearTimeout();

        // This is the same state value that ChunkedSink.close sets after its terminator.
        this.connection.state = 3;
    }

    @Override
    public final void flush() throws IOException {
        if (this.closed)
            return;
        this.connection.sink.flush();
    }

    @Override
    public final void write(okio.Buffer source, long byteCount) throws IOException {
        if (this.closed)
            throw new IllegalStateException("closed");

        // Rejects a count outside the range given by source.size().
        Util.checkOffsetAndCount(source.size(), 0, byteCount);
        // For example, with 3 bytes left a write of 4 is refused before anything reaches the sink,
        // so bytesRemaining stays 3.
        if (byteCount > this.bytesRemaining)
            throw new ProtocolException("expected " + this.bytesRemaining + " bytes but received " + byteCount);

        this.connection.sink.write(source, byteCount);
        this.bytesRemaining -= byteCount;
    }
}
