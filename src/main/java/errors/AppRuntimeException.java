/*
 * Unchecked exception holding a message and, with the second constructor, the exception that
 * caused it.
 */
package errors;

public final class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String message) {
        super(message);
    }

    public AppRuntimeException(String msg, Exception e) {
        super(msg, e);
    }
}
