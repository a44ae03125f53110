// Stand-in for Forge 47: holds only what epca_drive needs.
package net.minecraftforge.common.util;

import java.util.function.*;

public class LazyOptional<T> {
    private final Supplier<T> supplier;
    private T resolved;

    private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }
    public static <T> LazyOptional<T> empty() { return new LazyOptional<>(null); }

    /**
     * Checks only that a supplier exists, without calling it, unlike Forge, which resolves the
     * value.
     */
    public boolean isPresent() { return supplier != null; }

    public T orElse(T other) {
        if (supplier != null && resolved == null) resolved = supplier.get();
        return resolved != null ? resolved : other;
    }
}
