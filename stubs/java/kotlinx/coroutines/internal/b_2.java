package kotlinx.coroutines.internal;

/** Stands for OkHttp's HttpMethod (here under an obfuscated kotlinx name): {@code b} permitsRequestBody. */
public final class b_2 {
    private b_2() {
    }

    public static boolean b(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }
}
