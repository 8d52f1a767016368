package okhttp3;

import java.io.IOException;

/** Stands for OkHttp's Callback: {@code a} onFailure, {@code b} onResponse. */
public interface e {
    void a(b0_2 call, IOException e);

    void b(b0_2 call, h0_2 response) throws IOException;
}
