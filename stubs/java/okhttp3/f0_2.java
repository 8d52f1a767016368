package okhttp3;

import java.io.IOException;

import okio.Buffer;

/** Stands for OkHttp's RequestBody: {@code a} content length (-1 unknown), {@code b} content type, {@code c} writes it. */
public abstract class f0_2 {
    public abstract long a();

    public abstract w_2 b();

    /**
     * Takes a Buffer, where OkHttp's writeTo takes any BufferedSink.
     */
    public abstract void c(Buffer sink) throws IOException;
}
