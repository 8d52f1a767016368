// Stand-in for the obfuscated Kotlin text helper (StringsKt.trim(CharSequence)).
package kotlin.text;

public final class u_2 {
    private u_2() {}

    /** trim: drops leading and trailing whitespace */
    public static CharSequence H(CharSequence text) {
        int start = 0, end = text.length() - 1;
        while (start <= end && Character.isWhitespace(text.charAt(start))) start++;
        while (end >= start && Character.isWhitespace(text.charAt(end))) end--;
        return text.subSequence(start, end + 1);
    }
}
