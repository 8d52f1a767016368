/*
 * Unlike OkHttp's FormBody, the lists are stored as passed, not copied, so later changes alter the
 * body.
 */
package okhttp3;

import java.nio.charset.StandardCharsets;
import java.util.List;

import okio.Buffer;

/** Stands for OkHttp's FormBody: already-encoded names and values sent as name=value&amp;... */
public final class q_2 extends f0_2 {
    private static final w_2 CONTENT_TYPE = w_2.a("application/x-www-form-urlencoded");
    public final List<String> encodedNames;
    public final List<String> encodedValues;

    public q_2(List<String> encodedNames, List<String> encodedValues) {
        this.encodedNames = encodedNames;
        this.encodedValues = encodedValues;
    }

    private byte[] encoded() {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < encodedNames.size(); i++) {
            if (i > 0) form.append('&');
            form.append(encodedNames.get(i)).append('=').append(encodedValues.get(i));
        }
        return form.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public long a() {
        return encoded().length;
    }

    @Override
    public w_2 b() {
        return CONTENT_TYPE;
    }

    @Override
    public void c(Buffer sink) {
        byte[] bytes = encoded();
        sink.write(bytes, 0, bytes.length);
    }
}
