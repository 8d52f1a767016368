package okio;

/**
 * Stands for okio's Timeout; {@code d} is NONE. Nothing here sets a timeout or deadline, so
 * clearing them ({@code a} clearDeadline, {@code b} clearTimeout) has nothing to do.
 */
public class x_2 {
    public static final x_2 d = new x_2();

    public x_2 a() {
        return this;
    }

    public x_2 b() {
        return this;
    }
}
