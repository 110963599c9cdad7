package suppliers;

/**
 * A supplier of objects (possibly each time creating or returning a different instance).
 *
 * @param <T> the type of instances returned by this supplier
 */
public interface Supplier<T> {
    /**
     * Retrieves an instance of the appropriate type. The returned object may or
     * may not be a new instance, depending on the implementation.
     *
     * @return an instance of the appropriate type
     */
    T get();
}
