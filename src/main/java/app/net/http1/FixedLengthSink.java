package app.net.http1;

import java.io.IOException;
import java.net.ProtocolException;

import internal.Util;
import okio.u_2;
import okio.x_2;

import http2.HttpStreamException;

/**
 * 固定长度的输出流
 *
 */
public final class FixedLengthSink implements u_2 {
    public final Http1Codec connection;
    public final okio.l_2 timeout;
    public boolean closed;
    // 剩余数据长度
    public long bytesRemaining;

    public FixedLengthSink(Http1Codec codec, long bytesRemaining) {
        this.connection = codec;
        this.timeout = new okio.l_2(codec.sink.b());
        this.bytesRemaining = bytesRemaining;
    }

    @Override
    public final x_2 b() {
        return timeout;
    }

    @Override
    public final void close() throws IOException {
        if (this.closed)
            return;
        // closed is set before the check, so a short body throws once and later closes return
        // quietly.
        this.closed = true;
        if (this.bytesRemaining > 0)
            throw new ProtocolException("unexpected end of stream");
        okio.l_2 forwardingTimeout = this.timeout;
        x_2 del = forwardingTimeout.e;
        forwardingTimeout.e = x_2.d;
        del.a();
        del.b();

        this.connection.state = 3;
    }

    @Override
    public final void flush() throws HttpStreamException {
        if (this.closed)
            return;
        this.connection.sink.flush();
    }

    @Override
    public final void p(okio.f_2 source, long byteCount) throws IOException {
        if (this.closed)
            throw new IllegalStateException("closed");

        // Rejects a count outside the range given by source.d.
        Util.checkOffsetAndCount(source.d, 0, byteCount);
        // An oversized write is refused before any byte reaches the connection.
        if (byteCount > this.bytesRemaining)
            throw new ProtocolException("expected " + this.bytesRemaining + " bytes but received " + byteCount);

        this.connection.sink.p(source, byteCount);
        this.bytesRemaining -= byteCount;
    }
}
