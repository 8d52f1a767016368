/*
 * Writes a request body in HTTP/1.1 chunked transfer encoding onto the codec's sink. Each write
 * becomes one chunk, and close writes the terminating zero-size chunk.
 */
package app.net.http1;

import java.io.IOException;

import okio.Sink;
import okio.Timeout;

/**
 * 编码的时候发送块的总长度和所有的数据
 */
public final class ChunkedSink implements Sink {
    public final Http1Codec connection;
    public final okio.ForwardingTimeout timeout;

    public boolean closed;

    public ChunkedSink(Http1Codec codec) {
        super();
        this.connection = codec;
        this.timeout = new okio.ForwardingTimeout(codec.sink.timeout());
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final synchronized void close() throws IOException {
        if (this.closed)
            return;
        // Marked closed before the terminator is written, so a repeat close writes nothing.
        // Afterwards the timeout is detached as in AbstractSource.finishBody and the codec state
        // is set to 3.
        this.closed = true;
        this.connection.sink.writeUtf8("0\r\n\r\n");
        okio.ForwardingTimeout forwardingTimeout = this.timeout;
        Timeout del = forwardingTimeout.delegate();
        forwardingTimeout.setDelegate(Timeout.NONE);
        del.clearDeadline();
        del.clearTimeout();

        this.connection.state = 3;
    }

    @Override
    public final synchronized void flush() throws IOException {
        // Flushing after close does nothing, whereas write after close throws.
        if (this.closed)
            return;
        this.connection.sink.flush();
    }

    @Override
    public final void write(okio.Buffer source, long byteCount) throws IOException {
        if (this.closed)
            throw new IllegalStateException("closed");
        // A zero-size chunk would end the body, so empty writes are dropped.
        if (byteCount == 0)
            return;
        Http1Codec boo = this.connection;

        Http1Codec codec = boo;
        long count = byteCount;
        // For example, 26 bytes are framed as "1a\r\n", the 26 bytes, then "\r\n".
        codec.sink.writeHexadecimalUnsignedLong(count);
        codec.sink.writeUtf8("\r\n");
        codec.sink.write(source, byteCount);
        codec.sink.writeUtf8("\r\n");
    }
}
