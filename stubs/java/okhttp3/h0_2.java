package okhttp3;

import java.io.Closeable;
import java.io.IOException;

/** Stands for OkHttp's Response: {@code e} status code, {@code j} body, {@code c} a header value. */
public final class h0_2 implements Closeable {
    public final d0_2 request;
    public final int e;
    public final String message;
    public final s_2 headers;
    public i0_2 j;

    public h0_2(d0_2 request, int code, String message, s_2 headers) {
        this.request = request;
        this.e = code;
        this.message = message;
        this.headers = headers;
    }

    public String c(String name) {
        return headers.c(name);
    }

    @Override
    public void close() throws IOException {
        // A null body is skipped here; OkHttp throws IllegalStateException when closing a response
        // without one.
        if (j != null) j.close();
    }

    @Override
    public String toString() {
        return "Response{protocol=http/1.1, code=" + e + ", message=" + message + ", url=" + request.a + '}';
    }
}
