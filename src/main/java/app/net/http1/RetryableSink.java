package app.net.http1;

import java.io.IOException;
import java.net.ProtocolException;

import internal.Util;
import okio.f_2;
import okio.u_2;
import okio.x_2;

/**
 * Holds a whole request body in memory so that it can be sent again; limit -1 means any length.
 */
public final class RetryableSink implements u_2 {
    public final f_2 content = new f_2();
    public final long limit;
    public boolean closed;

    public RetryableSink(long limit) {
        this.limit = limit;
    }

    @Override
    public void p(f_2 source, long byteCount) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        Util.checkOffsetAndCount(source.d, 0, byteCount);
        if (limit != -1 && content.d > limit - byteCount) {
            throw new ProtocolException("exceeded content-length limit of " + limit + " bytes");
        }
        content.p(source, byteCount);
    }

    @Override
    public void close() throws IOException {
        if (closed) return;
        closed = true;
        if (limit != -1 && content.d < limit) {
            throw new ProtocolException("content-length promised " + limit + " bytes, but received " + content.d);
        }
    }

    /** Writes a copy of the body to the connection's sink and closes that sink. */
    public void writeToSocket(u_2 socketOut) throws IOException {
        byte[] bytes = content.readByteArray(content.d);
        content.write(bytes, 0, bytes.length);
        socketOut.p(new f_2().write(bytes, 0, bytes.length), bytes.length);
        socketOut.close();
    }

    @Override
    public void flush() {
    }

    @Override
    public x_2 b() {
        return x_2.d;
    }
}
