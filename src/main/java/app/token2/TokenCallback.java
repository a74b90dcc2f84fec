package app.token2;

import app.tokenstore.AuthToken;

/**
 * Hooks that decide whether a failed attempt is retried and whether a stored token may be used.
 */
public interface TokenCallback {
    public abstract boolean isRetryable(Exception e);

    public abstract boolean isUsable(AuthToken authToken);
}
