package suppliers;

/**
 * Argument checks used by the suppliers.
 */
final class Preconditions {
    private Preconditions() {
    }

    static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
