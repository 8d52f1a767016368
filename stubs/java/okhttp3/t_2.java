package okhttp3;

/** Stands for OkHttp's HttpUrl.Builder.ParseResult. */
public enum t_2 {
    SUCCESS,
    MISSING_SCHEME,
    UNSUPPORTED_SCHEME,
    INVALID_PORT,
    INVALID_HOST
}
