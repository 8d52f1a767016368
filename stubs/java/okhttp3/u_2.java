/*
 * Unlike OkHttp's HttpUrl.Builder, this stub drops the fragment and user info, leaves "." and ".."
 * segments unresolved, encodes backslashes in a path instead of reading them as slashes, and
 * handles no bracketed IPv6 host.
 */
package okhttp3;

import java.util.Locale;

/** Stands for OkHttp's HttpUrl.Builder: {@code d} parses a link, relative to base when it has no scheme; {@code a} builds. */
public final class u_2 {
    private String scheme;
    private String host;
    private int port;
    private String pathAndQuery;

    public t_2 d(v_2 base, String input) {
        String link = input.trim();
        int hash = link.indexOf('#');
        if (hash != -1) link = link.substring(0, hash);
        int colon = link.indexOf(':');
        String lower = link.toLowerCase(Locale.US);
        if (lower.startsWith("https:") || lower.startsWith("http:")) {
            scheme = lower.substring(0, colon);
            link = link.substring(colon + 1);
        } else if (base != null) {
            scheme = base.a;
        } else {
            return colon > 0 ? t_2.UNSUPPORTED_SCHEME : t_2.MISSING_SCHEME;
        }

        if (link.startsWith("//") || base == null) {
            if (!link.startsWith("//")) return t_2.INVALID_HOST;
            int end = link.length();
            for (int i = 2; i < link.length(); i++) {
                char c = link.charAt(i);
                if (c == '/' || c == '?' || c == '\\') {
                    end = i;
                    break;
                }
            }
            String authority = link.substring(2, end);
            int at = authority.lastIndexOf('@');
            if (at != -1) authority = authority.substring(at + 1);
            int portColon = authority.lastIndexOf(':');
            port = scheme.equals("https") ? 443 : 80;
            if (portColon != -1) {
                try {
                    port = Integer.parseInt(authority.substring(portColon + 1));
                } catch (NumberFormatException e) {
                    return t_2.INVALID_PORT;
                }
                if (port <= 0 || port > 65535) return t_2.INVALID_PORT;
                authority = authority.substring(0, portColon);
            }
            if (authority.isEmpty()) return t_2.INVALID_HOST;
            host = authority.toLowerCase(Locale.US);
            link = link.substring(end);
        } else {
            host = base.host;
            port = base.port;
            if (link.startsWith("?")) {
                String basePath = base.encodedPathAndQuery;
                int query = basePath.indexOf('?');
                link = (query == -1 ? basePath : basePath.substring(0, query)) + link;
            } else if (!link.startsWith("/")) {
                String basePath = base.encodedPathAndQuery;
                int query = basePath.indexOf('?');
                if (query != -1) basePath = basePath.substring(0, query);
                // An empty relative link loses the base's last segment and its query here, while
                // OkHttp keeps both.
                link = basePath.substring(0, basePath.lastIndexOf('/') + 1) + link;
            }
        }

        int query = link.indexOf('?');
        String path = query == -1 ? link : link.substring(0, query);
        path = v_2.a(path.isEmpty() ? "/" : path, 0, path.isEmpty() ? 1 : path.length(), " \"<>^`{}|\\", true, false, false, true);
        pathAndQuery = query == -1 ? path : path + v_2.a(link, query, link.length(), " \"'<>#", true, false, false, true);
        return t_2.SUCCESS;
    }

    public v_2 a() {
        return new v_2(scheme, host, port, pathAndQuery);
    }
}
