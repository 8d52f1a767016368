package okio;

import java.io.Closeable;
import java.io.IOException;

/** Stands for okio's Source: {@code w} reads up to byteCount bytes into the buffer (-1 at the end), {@code b} is the timeout. */
public interface v_2 extends Closeable {
    long w(f_2 sink, long byteCount) throws IOException;

    x_2 b();
}
