package app.net.http1;

import okio.u_2;
import okio.x_2;

import http2.HttpStreamException;

/**
 * 编码的时候发送块的总长度和所有的数据
 */
public final class ChunkedSink implements u_2 {
    public final Http1Codec connection;
    public final okio.l_2 timeout;

    public boolean closed;

    public ChunkedSink(Http1Codec codec) {
        super();
        this.connection = codec;
        this.timeout = new okio.l_2(codec.sink.b());
    }

    @Override
    public final x_2 b() {
        return this.timeout;
    }

    @Override
    public final synchronized void close() {
        if (this.closed)
            return;
        this.closed = true;
        // A zero-size chunk followed by an empty line ends a chunked body. Later closes do
        // nothing.
        this.connection.sink.n("0\r\n\r\n");
        okio.l_2 forwardingTimeout = this.timeout;
        x_2 del = forwardingTimeout.e;
        forwardingTimeout.e = x_2.d;
        del.a();
        del.b();

        // After the terminator is written, the connection moves to state 3.
        this.connection.state = 3;
    }

    @Override
    public final synchronized void flush() throws HttpStreamException {
        if (this.closed)
            return;
        this.connection.sink.flush();
    }

    /**
     * Each write becomes one chunk: the size, CRLF, the data, CRLF.
     */
    @Override
    public final void p(okio.f_2 source, long byteCount) {
        if (this.closed)
            throw new IllegalStateException("closed");
        // Skipped because a zero-size chunk would end the body early.
        if (byteCount == 0)
            return;
        Http1Codec boo = this.connection;

        Http1Codec codec = boo;
        long count = byteCount;
        codec.sink.r(count);
        codec.sink.n("\r\n");
        codec.sink.p(source, byteCount);
        codec.sink.n("\r\n");
    }
}
