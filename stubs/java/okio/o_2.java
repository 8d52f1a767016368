package okio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stands for okio's Okio: a Sink over an OutputStream and a Source over an InputStream. */
public final class o_2 {
    private o_2() {
    }

    public static u_2 sink(final OutputStream out) {
        final x_2 timeout = new x_2();
        return new u_2() {
            @Override
            public void p(f_2 source, long byteCount) throws IOException {
                out.write(source.readByteArray(byteCount));
            }

            @Override
            public x_2 b() {
                return timeout;
            }

            @Override
            public void flush() throws IOException {
                out.flush();
            }

            @Override
            public void close() throws IOException {
                out.close();
            }
        };
    }

    public static v_2 source(final InputStream in) {
        final x_2 timeout = new x_2();
        return new v_2() {
            private final byte[] chunk = new byte[8192];

            @Override
            public long w(f_2 sink, long byteCount) throws IOException {
                int n = in.read(chunk, 0, (int) Math.min(byteCount, chunk.length));
                if (n == -1) return -1;
                sink.write(chunk, 0, n);
                return n;
            }

            @Override
            public x_2 b() {
                return timeout;
            }

            @Override
            public void close() throws IOException {
                in.close();
            }
        };
    }
}
