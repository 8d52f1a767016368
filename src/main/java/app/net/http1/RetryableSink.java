/*
 * Every byte written is collected in content, and the total is checked against limit. write
 * rejects a body that would grow past limit, and close rejects one that fell short of it.
 * writeToSocket then sends the whole body while leaving content intact, so the same sink can be
 * replayed on a later attempt.
 */
package app.net.http1;

import java.io.IOException;
import java.net.ProtocolException;

import internal.Util;
import okio.Buffer;
import okio.Sink;
import okio.Timeout;

/**
 * Holds a whole request body in memory so that it can be sent again; limit -1 means any length.
 */
public final class RetryableSink implements Sink {
    public final Buffer content = new Buffer();
    public final long limit;
    public boolean closed;

    public RetryableSink(long limit) {
        this.limit = limit;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        Util.checkOffsetAndCount(source.size(), 0, byteCount);
        // The check is written as size > limit - byteCount so that a huge byteCount cannot
        // overflow the sum. With limit 10 and 8 bytes buffered, writing 3 bytes fails but writing
        // 2 fits.
        if (limit != -1 && content.size() > limit - byteCount) {
            throw new ProtocolException("exceeded content-length limit of " + limit + " bytes");
        }
        content.write(source, byteCount);
    }

    @Override
    public void close() throws IOException {
        if (closed) return;
        closed = true;
        // A second close returns early above, so a short body is reported only once.
        if (limit != -1 && content.size() < limit) {
            throw new ProtocolException("content-length promised " + limit + " bytes, but received " + content.size());
        }
    }

    /** Writes a copy of the body to the connection's sink and closes that sink. */
    public void writeToSocket(Sink socketOut) throws IOException {
        // This drains content and then writes the same bytes back, so content ends up holding the
        // full body again for the next retry.
        byte[] bytes = content.readByteArray(content.size());
        content.write(bytes, 0, bytes.length);
        socketOut.write(new Buffer().write(bytes, 0, bytes.length), bytes.length);
        socketOut.close();
    }

    @Override
    public void flush() {
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }
}
