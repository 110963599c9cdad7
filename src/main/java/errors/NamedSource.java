/*
 * Extends Source and adds no members of its own.
 */
package errors;

public interface NamedSource extends Source {
}
