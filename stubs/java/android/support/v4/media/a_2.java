package android.support.v4.media;

/** Stands for an R8-outlined string helper class: string concatenations the app's code shares. */
public final class a_2 {
    private a_2() {
    }

    public static String h(String prefix, int value) {
        return prefix + value;
    }

    public static String r(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
