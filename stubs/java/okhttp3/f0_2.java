package okhttp3;

import java.io.IOException;

import okio.f_2;

/** Stands for OkHttp's RequestBody: {@code a} content length (-1 unknown), {@code b} content type, {@code c} writes it. */
public abstract class f0_2 {
    public abstract long a();

    public abstract w_2 b();

    public abstract void c(f_2 sink) throws IOException;
}
