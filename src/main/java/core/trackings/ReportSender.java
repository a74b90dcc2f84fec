/*
 * Opens a connection to the given URL, writes the JSON as a UTF-8 POST body and then reads the
 * reply status before disconnecting. Any I/O failure reaches the caller as IOException.
 */
package core.trackings;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Posts a crash report (JSON) to the report url of CrashRepoter. */
public final class ReportSender {
    private ReportSender() {
    }

    public static void send(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Reading the status waits for the server's reply. The value is not checked, so an
            // error status still returns normally.
            connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
