package okhttp3;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okio.BufferedSource;

/** Stands for OkHttp's ResponseBody: {@code E} its source, {@code F} all of it as text (closing it). */
public final class i0_2 implements Closeable {
    public final w_2 contentType;
    public final BufferedSource source;

    public i0_2(w_2 contentType, BufferedSource source) {
        this.contentType = contentType;
        this.source = source;
    }

    public BufferedSource E() {
        return source;
    }

    public String F() throws IOException {
        // No byte-order mark is checked here, unlike OkHttp's string(), which honours one.
        Charset charset = contentType != null && contentType.b != null ? Charset.forName(contentType.b) : StandardCharsets.UTF_8;
        try {
            return source.readString(charset);
        } finally {
            close();
        }
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
