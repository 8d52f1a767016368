// Stand-in for the obfuscated Kotlin collection helpers (CollectionsKt.first / sortedWith).
package kotlin.collections;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;

public final class q_2 {
    private q_2() {}

    /** first */
    public static <T> T K(List<T> list) {
        if (list.isEmpty()) throw new NoSuchElementException("List is empty.");
        return list.get(0);
    }

    /** sortedWith */
    public static <T> List<T> S(Iterable<? extends T> items, Comparator<? super T> comparator) {
        List<T> sorted = new ArrayList<>();
        for (T item : items) sorted.add(item);
        sorted.sort(comparator);
        return sorted;
    }
}
