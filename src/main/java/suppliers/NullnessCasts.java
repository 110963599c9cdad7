package suppliers;

/**
 * Treats a possibly-null cached value as the supplier's value type.
 */
final class NullnessCasts {
    private NullnessCasts() {
    }

    @SuppressWarnings("unchecked")
    static <T> T uncheckedCastNullableTToT(Object value) {
        return (T) value;
    }
}
