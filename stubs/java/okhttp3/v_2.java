/*
 * Holds only the scheme, host, port and encoded path with query, so unlike OkHttp's HttpUrl it has
 * no user info, no fragment and no accessors for path segments or query parameters.
 */
package okhttp3;

import java.nio.charset.StandardCharsets;

/** Stands for OkHttp's HttpUrl: {@code a} is the scheme; host, port and the encoded path with its query. */
public final class v_2 {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();
    public final String a;
    public final String host;
    public final int port;
    public final String encodedPathAndQuery;

    public v_2(String scheme, String host, int port, String encodedPathAndQuery) {
        this.a = scheme;
        this.host = host;
        this.port = port;
        this.encodedPathAndQuery = encodedPathAndQuery;
    }

    /**
     * canonicalize: percent-encodes (as UTF-8) the code points of input[pos, limit) that are in
     * encodeSet, controls, non-ASCII unless unicodeAllowed, '%' unless alreadyEncoded (or, when
     * strict, not followed by two hex digits), and '+' as %2B when plusIsSpace.
     */
    public static String a(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded, boolean strict, boolean plusIsSpace, boolean unicodeAllowed) {
        StringBuilder out = new StringBuilder();
        for (int i = pos; i < limit; ) {
            int c = input.codePointAt(i);
            if (c == '+' && plusIsSpace) {
                out.append(alreadyEncoded ? "+" : "%2B");
            } else if (c < 0x20 || c == 0x7f || (c >= 0x80 && !unicodeAllowed) || encodeSet.indexOf(c) != -1
                    || (c == '%' && (!alreadyEncoded || (strict && !percentEncoded(input, i, limit))))) {
                for (byte b : new String(Character.toChars(c)).getBytes(StandardCharsets.UTF_8)) {
                    out.append('%').append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
                }
            } else {
                out.appendCodePoint(c);
            }
            i += Character.charCount(c);
        }
        return out.toString();
    }

    private static boolean percentEncoded(String s, int pos, int limit) {
        return pos + 2 < limit && Character.digit(s.charAt(pos + 1), 16) != -1 && Character.digit(s.charAt(pos + 2), 16) != -1;
    }

    @Override
    public String toString() {
        boolean defaultPort = port == (a.equals("https") ? 443 : 80);
        return a + "://" + host + (defaultPort ? "" : ":" + port) + encodedPathAndQuery;
    }
}
