package suppliers;

import java.io.Serializable;

/**
 * Useful suppliers.
 */
public abstract class Suppliers {

    /**
     * Returns a supplier which caches the instance retrieved during the first
     * call to {@code get()} and returns that value on subsequent calls to
     * {@code get()}.
     *
     * <p>The returned supplier is thread-safe. The delegate's {@code get()}
     * method will be invoked at most once unless the underlying {@code get()}
     * throws an exception. The supplier's serialized form does not contain the
     * cached value, which will be recalculated when {@code get()} is called
     * on the reserialized instance.
     *
     * @param delegate the supplier to be memoized
     * @return a supplier that memoizes a value fetched from {@code delegate}
     */
    public static <T> Supplier<T> memoize(Supplier<T> delegate) {
        // Already-memoizing suppliers are returned unchanged, so memoizing twice never stacks a
        // second cache. A serializable delegate gets the variant whose serialized form keeps only
        // the delegate.
        return (delegate instanceof MemoizingSupplier
                || delegate instanceof SerializableMemoizingSupplier)
                ? delegate
                : (delegate instanceof java.io.Serializable
                ? new SerializableMemoizingSupplier<>(delegate)
                : new MemoizingSupplier<>(delegate));
    }

    /**
     * Uses the delegate field as its state. Once the value is cached, the field holds UNSET and no
     * longer refers to the delegate.
     */
    public static class MemoizingSupplier<T> implements Supplier<T> {
        public volatile Supplier<T> delegate;
        public T value;

        public MemoizingSupplier(Supplier<T> delegate) {
            this.delegate = (Supplier) Preconditions.checkNotNull(delegate);
        }

        @Override
        public T get() {
            // Reads the volatile field once, so after the first call the fast path never takes the
            // lock.
            Supplier<T> delegate = this.delegate;
            if (delegate != UNSET) {
                synchronized (this) {
                    // Checked again under the lock so only one thread calls the delegate. If the
                    // delegate throws, the field keeps the delegate and the next call retries.
                    if (this.delegate != UNSET) {
                        this.value = this.delegate.get();
                        // The value is stored before this volatile write, so any thread that reads
                        // UNSET also sees the cached value.
                        this.delegate = UNSET;
                        return this.value;
                    }
                }
            }
            return NullnessCasts.uncheckedCastNullableTToT(this.value);
        }

        @Override
        public String toString() {
            Supplier<T> delegate = this.delegate;
            Object impl = (delegate != UNSET)
                    ? delegate
                    : ("<supplier that returned " + this.value + ">");

            return "Suppliers.memoize(" + impl + ")";
        }

        /**
         * Backs the UNSET sentinel. get() checks for UNSET before calling the delegate, so this is
         * never reached through get().
         */
        public static Void throwUnset() {
            throw new IllegalStateException();
        }

        // Marks that the delegate has already been called and the value is cached
        public static final Supplier UNSET = () -> throwUnset();
    }

    public static class SerializableMemoizingSupplier<T>
            implements Supplier<T>, Serializable {
        public final Supplier<T> delegate;
        /**
         * Transient fields reset to false and null on deserialization, so the value is fetched
         * again from the delegate.
         */
        public transient volatile boolean initialized;
        public transient T value;

        public SerializableMemoizingSupplier(Supplier<T> delegate) {
            this.delegate = (Supplier) Preconditions.checkNotNull(delegate);
        }

        @Override
        public T get() {
            if (!initialized) {
                synchronized (this) {
                    if (!initialized) {
                        this.value = delegate.get();
                        // Set after the value is stored, so a reader that sees true also sees the
                        // value.
                        this.initialized = true;
                        return this.value;
                    }
                }
            }
            return NullnessCasts.uncheckedCastNullableTToT(this.value);
        }

        @Override
        public String toString() {
            Object impl = initialized
                    ? ("<supplier that returned " + value + ">")
                    : delegate;

            return "Suppliers.memoize(" + impl + ")";
        }
    }
}
