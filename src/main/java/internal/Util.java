/*
 * Static helpers for a range check and for draining a source; the class cannot be instantiated.
 */
package internal;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.Source;

/**
 * Shared helpers of the HTTP engine.
 */
public final class Util {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private Util() {
    }

    public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
        // (offset | count) < 0 catches either value being negative in one test, and the
        // subtraction avoids overflow. For example, length 10, offset 8 and count 3 throws, since
        // 2 < 3.
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    /**
     * Reads the source to its end within the time given; false if it could not.
     */
    public static boolean discard(Source source, int timeout, TimeUnit unit) throws IOException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        Buffer skipBuffer = new Buffer();
        try {
            while (source.read(skipBuffer, 8192) != -1) {
                skipBuffer.skip(skipBuffer.size());
                // The deadline is checked only after each read returns, so one blocking read can
                // run past it; any other IOException propagates.
                if (System.nanoTime() >= deadline) return false;
            }
            return true;
        } catch (InterruptedIOException e) {
            return false;
        }
    }
}
