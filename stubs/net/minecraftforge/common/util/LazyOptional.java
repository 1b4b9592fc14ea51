// Stand-in for Forge: a capability value made on first use, or none; once invalidated it holds none.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final Supplier<T> supplier;
    private T value;
    private boolean valid = true;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return EMPTY.cast();
    }

    private T get() {
        if (!valid) {
            return null;
        }
        // A null from the supplier is not kept, so the supplier runs again on the next call;
        // Forge's throws on a null instead.
        if (value == null && supplier != null) {
            value = supplier.get();
        }
        return value;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T present = get();
        if (present != null) {
            consumer.accept(present);
        }
    }

    public boolean isPresent() {
        return get() != null;
    }

    public Optional<T> resolve() {
        return Optional.ofNullable(get());
    }

    public void invalidate() {
        valid = false;
    }

    /** The function's value of the value, made on first use; none when there is no value. */
    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
        // Forge checks presence at once and gives empty() when absent.
        return LazyOptional.of(() -> {
            T present = get();
            return present == null ? null : mapper.apply(present);
        });
    }

    public T orElse(T other) {
        T present = get();
        return present != null ? present : other;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }
}
