package okhttp3;

import java.util.ArrayList;
import java.util.List;

/** Stands for OkHttp's Headers and Headers.Builder: name/value pairs in order, names matched ignoring case. */
public final class s_2 {
    public final List<String> namesAndValues = new ArrayList<>();

    public s_2() {
    }

    public s_2(s_2 copy) {
        namesAndValues.addAll(copy.namesAndValues);
    }

    /** add */
    public s_2 a(String name, String value) {
        // Names and values are not checked for illegal characters, unlike OkHttp; the value is
        // trimmed as OkHttp does.
        namesAndValues.add(name);
        namesAndValues.add(value.trim());
        return this;
    }

    /** The last value of name, or null. */
    public String c(String name) {
        for (int i = namesAndValues.size() - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) return namesAndValues.get(i + 1);
        }
        return null;
    }

    /** removeAll */
    public s_2 d(String name) {
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                namesAndValues.remove(i);
                namesAndValues.remove(i);
                i -= 2;
            }
        }
        return this;
    }
}
