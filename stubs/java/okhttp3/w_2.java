/*
 * Unlike OkHttp's MediaType.parse, this accepts any text around an inner slash and never checks
 * parameter syntax.
 */
package okhttp3;

import java.util.Locale;

/** Stands for OkHttp's MediaType: {@code a} is the whole type string, {@code b} the charset parameter or null. */
public final class w_2 {
    public final String a;
    public final String b;

    private w_2(String mediaType, String charset) {
        this.a = mediaType;
        this.b = charset;
    }

    /** parse: null when the string is not type/subtype[; params]. */
    public static w_2 a(String string) {
        String[] parts = string.split(";");
        String type = parts[0].trim();
        int slash = type.indexOf('/');
        if (slash <= 0 || slash == type.length() - 1) return null;
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            String param = parts[i].trim();
            if (param.toLowerCase(Locale.US).startsWith("charset=")) {
                charset = param.substring(8).replace("\"", "").replace("'", "");
            }
        }
        return new w_2(string, charset);
    }

    @Override
    public String toString() {
        return a;
    }
}
