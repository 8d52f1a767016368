/*
 * Gets the raw Source that a response body's buffered source wraps, by reading that object's
 * private field named source through reflection, so tests can reach the stream beneath the buffer.
 * A missing field or denied access becomes an AssertionError that fails the test.
 */
package testsupport;

import java.lang.reflect.Field;

import okhttp3.i0_2;
import okio.Source;

/** The Source a response body's buffered source reads from; okio keeps it in a package-private class. */
public final class BodySource {
    private BodySource() {
    }

    public static Source of(i0_2 body) {
        try {
            Field source = body.source.getClass().getDeclaredField("source");
            source.setAccessible(true);
            return (Source) source.get(body.source);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
