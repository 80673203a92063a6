/*
 * A static helper class with a private constructor. ensureMutable passes the collection to
 * TypeIntrinsics.asMutableCollection and returns that same object cast back to Collection<T>.
 */
package app.collections;

import java.util.Collection;

import kotlin.jvm.internal.TypeIntrinsics;

/** Kotlin's collection casts for Java code. */
public final class ListUtils {
    private ListUtils() {
    }

    /** The list itself, checked to be mutable (a Kotlin read-only collection throws). */
    @SuppressWarnings("unchecked")
    public static <T> Collection<T> ensureMutable(Collection<T> list) {
        return (Collection<T>) TypeIntrinsics.asMutableCollection(list);
    }
}
