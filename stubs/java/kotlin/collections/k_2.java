// Stand-in for the obfuscated Kotlin map helper (MapsKt.mapOf(vararg pairs)).
package kotlin.collections;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class k_2 {
    private k_2() {}

    /** mapOf(vararg pairs), keeping their order */
    @SafeVarargs
    public static <K, V> Map<K, V> K(Pair<? extends K, ? extends V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>(pairs.length);
        for (Pair<? extends K, ? extends V> pair : pairs) map.put(pair.getFirst(), pair.getSecond());
        return map;
    }
}
