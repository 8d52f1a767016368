package okio;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/** Stands for okio's Sink: {@code p} writes byteCount bytes taken from the buffer, {@code b} is the timeout. */
public interface u_2 extends Closeable, Flushable {
    void p(f_2 source, long byteCount) throws IOException;

    x_2 b();
}
