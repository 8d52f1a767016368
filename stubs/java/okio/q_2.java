package okio;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Stands for okio's RealBufferedSource: a buffer filled from a Source. Like the Kotlin original, its
 * methods throw IOException without declaring it.
 */
public final class q_2 implements v_2 {
    public final f_2 buffer = new f_2();
    public final v_2 source;
    public boolean closed;

    public q_2(v_2 source) {
        this.source = source;
    }

    /** True once the buffer holds byteCount bytes; false if the source ends first. */
    public boolean request(long byteCount) {
        if (closed) throw new IllegalStateException("closed");
        try {
            while (buffer.d < byteCount) {
                if (source.w(buffer, 8192) == -1) return false;
            }
            return true;
        } catch (IOException e) {
            throw sneaky(e);
        }
    }

    private void require(long byteCount) {
        if (!request(byteCount)) throw sneaky(new EOFException());
    }

    /** readUtf8LineStrict: the next line without its CRLF or LF; EOFException if no newline comes. */
    public String v() {
        long newline;
        while ((newline = buffer.indexOf((byte) '\n')) == -1) {
            require(buffer.d + 1);
        }
        int end = newline > 0 && buffer.getByte(newline - 1) == '\r' ? (int) newline - 1 : (int) newline;
        String line = buffer.readString(end, StandardCharsets.UTF_8);
        buffer.skip(newline + 1 - end);
        return line;
    }

    /** readHexadecimalUnsignedLong: hex digits up to the first other byte, which stays unread. */
    public long B() {
        require(1);
        long value = 0;
        int digits = 0;
        while (request(digits + 1)) {
            byte b = buffer.getByte(digits);
            int digit = Character.digit(b, 16);
            if (digit == -1) {
                if (digits == 0) throw new NumberFormatException("Expected leading [0-9a-fA-F] character but was 0x" + Integer.toHexString(b & 0xff));
                break;
            }
            if (digits == 16) throw new NumberFormatException("Number too large");
            value = (value << 4) | digit;
            digits++;
        }
        buffer.skip(digits);
        return value;
    }

    @Override
    public long w(f_2 sink, long byteCount) {
        if (buffer.d == 0 && !request(1)) return -1;
        return buffer.w(sink, byteCount);
    }

    /** Reads everything left in the source. */
    public String readString(Charset charset) {
        while (request(buffer.d + 1)) {
        }
        return buffer.readString(buffer.d, charset);
    }

    /** inputStream */
    public e C() {
        return new e(this);
    }

    @Override
    public x_2 b() {
        return source.b();
    }

    @Override
    public void close() {
        if (closed) return;
        closed = true;
        try {
            source.close();
        } catch (IOException e) {
            throw sneaky(e);
        }
        buffer.skip(buffer.d);
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
