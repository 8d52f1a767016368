package okio;

/** Stands for okio's Timeout: a timeout and a deadline that can be cleared; {@code d} is NONE. */
public class x_2 {
    public static final x_2 d = new x_2();
    public long timeoutNanos;
    public long deadlineNanoTime;

    /** clearDeadline */
    public x_2 a() {
        deadlineNanoTime = 0L;
        return this;
    }

    /** clearTimeout */
    public x_2 b() {
        timeoutNanos = 0L;
        return this;
    }
}
