package app.token;

import com.google.android.gms.tasks.Task;

/**
 * Token source: requestToken works through a Task, getToken returns a String directly, and
 * deleteToken discards the token.
 */
public interface TokenProvider {
    Task<String> requestToken();
    void deleteToken();
    String getToken();
}
