// Stands in for the Paper API, which no reachable registry serves.
package org.bukkit.persistence;

/** A stored value's type; reading a value under another type fails, as on Paper. */
public record PersistentDataType<T>(Class<T> type) {

    /**
     * Paper defines many more types than these three.
     */
    public static final PersistentDataType<Integer> INTEGER = new PersistentDataType<>(Integer.class);
    public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);
    public static final PersistentDataType<Float> FLOAT = new PersistentDataType<>(Float.class);
}
