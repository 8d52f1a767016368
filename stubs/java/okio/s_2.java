// Stand-in for the obfuscated Kotlin runtime helper (kotlin.jvm.internal.Intrinsics and a few
// collection/base64 helpers) that the release build bundled under okio.s_2.
package okio;

import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class s_2 {
    private s_2() {}

    /** checkNotNull */
    public static void f(Object value) {
        if (value == null) throw new NullPointerException();
    }

    /** checkNotNullExpressionValue */
    public static void h(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    /** checkNotNullParameter */
    public static void i(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
    }

    /** throwUninitializedPropertyAccessException */
    public static void G(String name) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    /** areEqual */
    public static boolean b(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** listOf(element) */
    public static <T> List<T> w(T element) {
        return Collections.singletonList(element);
    }

    /** listOf(vararg elements) */
    public static <T> List<T> x(T[] elements) {
        return Arrays.asList(elements);
    }

    /** throwIndexOverflow */
    public static void F() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /** base64 decode */
    public static byte[] c(String text) {
        return Base64.getMimeDecoder().decode(text);
    }
}
