/*
 * Checked exception carrying a message and, optionally, an underlying cause.
 */
package error;

public final class ResultException extends Exception {
    public ResultException(String message) {
        super(message);
    }

    public ResultException(String message, Exception cause) {
        super(message, cause);
    }
}
