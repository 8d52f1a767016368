package okio;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Stands for okio's Buffer: a growable byte queue; {@code d} is its size. Sink and source at once. */
public final class f_2 implements u_2, v_2 {
    private byte[] data = new byte[8192];
    private int head;
    public long d;

    public f_2 write(byte[] source, int offset, int byteCount) {
        int tail = head + (int) d;
        if (tail + byteCount > data.length) {
            byte[] grown = data.length >= d + byteCount ? data : new byte[(int) Math.max(data.length * 2L, d + byteCount)];
            System.arraycopy(data, head, grown, 0, (int) d);
            data = grown;
            head = 0;
            tail = (int) d;
        }
        System.arraycopy(source, offset, data, tail, byteCount);
        d += byteCount;
        return this;
    }

    public f_2 writeUtf8(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        return write(bytes, 0, bytes.length);
    }

    public byte getByte(long pos) {
        return data[head + (int) pos];
    }

    public long indexOf(byte b) {
        for (int i = 0; i < d; i++) {
            if (data[head + i] == b) return i;
        }
        return -1;
    }

    public byte readByte() {
        if (d == 0) throw new IllegalStateException("size == 0");
        byte b = data[head++];
        d--;
        return b;
    }

    public int read(byte[] sink, int offset, int byteCount) {
        int n = (int) Math.min(byteCount, d);
        System.arraycopy(data, head, sink, offset, n);
        skip(n);
        return n;
    }

    public byte[] readByteArray(long byteCount) {
        byte[] result = Arrays.copyOfRange(data, head, head + (int) byteCount);
        skip(byteCount);
        return result;
    }

    public String readString(long byteCount, Charset charset) {
        return new String(readByteArray(byteCount), charset);
    }

    public void skip(long byteCount) {
        head += (int) byteCount;
        d -= byteCount;
        if (d == 0) head = 0;
    }

    /** Moves byteCount bytes from source to the end of this buffer. */
    @Override
    public void p(f_2 source, long byteCount) {
        if (byteCount > source.d) throw new IllegalArgumentException("byteCount > size");
        write(source.data, source.head, (int) byteCount);
        source.skip(byteCount);
    }

    @Override
    public long w(f_2 sink, long byteCount) {
        if (d == 0) return -1;
        long n = Math.min(byteCount, d);
        sink.p(this, n);
        return n;
    }

    @Override
    public x_2 b() {
        return x_2.d;
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
