// Stand-in for Forge 47's LazyOptional: a lazily made value that can be invalidated.
package net.minecraftforge.common.util;

import java.util.Optional;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final NonNullSupplier<T> supplier;
    private T value;
    private boolean valid = true;

    private LazyOptional(NonNullSupplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) { return new LazyOptional<>(supplier); }
    public static <T> LazyOptional<T> empty() { return EMPTY.cast(); }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    public boolean isPresent() { return valid && supplier != null; }

    public Optional<T> resolve() {
        if (!isPresent())
            return Optional.empty();
        if (value == null)
            value = supplier.get();
        return Optional.of(value);
    }

    public void ifPresent(NonNullConsumer<? super T> consumer) { resolve().ifPresent(consumer::accept); }

    /**
     * This only clears the valid flag and runs no invalidation listeners, unlike Forge, which
     * notifies them.
     */
    public void invalidate() { valid = false; }
}
