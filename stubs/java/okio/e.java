package okio;

import java.io.IOException;
import java.io.InputStream;

/** Stands for the InputStream view of okio's RealBufferedSource (BufferedSource.inputStream()). */
public final class e extends InputStream {
    public final q_2 source;

    public e(q_2 source) {
        this.source = source;
    }

    @Override
    public int read() {
        if (!source.request(1)) return -1;
        return source.buffer.readByte() & 0xff;
    }

    @Override
    public int read(byte[] data, int offset, int byteCount) {
        if (!source.request(1)) return -1;
        return source.buffer.read(data, offset, byteCount);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
