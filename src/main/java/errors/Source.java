package errors;

/**
 * A source of application errors.
 */
public interface Source {
}
