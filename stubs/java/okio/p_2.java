package okio;

import java.io.IOException;

/**
 * Stands for okio's RealBufferedSink: buffers writes and hands them to a Sink on flush. Like the
 * Kotlin original, its methods throw IOException without declaring it.
 */
public final class p_2 implements u_2 {
    public final f_2 buffer = new f_2();
    public final u_2 sink;

    public p_2(u_2 sink) {
        this.sink = sink;
    }

    /** writeUtf8 */
    public p_2 n(String string) {
        buffer.writeUtf8(string);
        return this;
    }

    /** writeHexadecimalUnsignedLong */
    public p_2 r(long value) {
        return n(Long.toHexString(value));
    }

    @Override
    public void p(f_2 source, long byteCount) {
        buffer.p(source, byteCount);
    }

    @Override
    public void flush() {
        try {
            if (buffer.d > 0) sink.p(buffer, buffer.d);
            sink.flush();
        } catch (IOException e) {
            throw q_2.sneaky(e);
        }
    }

    @Override
    public x_2 b() {
        return sink.b();
    }

    @Override
    public void close() {
        try {
            sink.close();
        } catch (IOException e) {
            throw q_2.sneaky(e);
        }
    }
}
