/*
 * Unlike OkHttp, length is not checked against content's size.
 */
package okhttp3;

import okio.Buffer;

/** Stands for OkHttp's RequestBody.create(MediaType, byte[]): a body of bytes. */
public final class e0_2 extends f0_2 {
    public final int length;
    public final w_2 contentType;
    public final byte[] content;

    public e0_2(int length, w_2 contentType, byte[] content) {
        this.length = length;
        this.contentType = contentType;
        this.content = content;
    }

    @Override
    public long a() {
        return length;
    }

    @Override
    public w_2 b() {
        return contentType;
    }

    @Override
    public void c(Buffer sink) {
        sink.write(content, 0, length);
    }
}
