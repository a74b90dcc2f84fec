package reports;

import java.io.File;

/** A crash report handed to the sender: its session and the file it was written to. */
public final class QueuedReport {
    private final String sessionId;
    private final File file;

    public QueuedReport(String sessionId, File file) {
        this.sessionId = sessionId;
        this.file = file;
    }

    public String sessionId() {
        return sessionId;
    }

    public File file() {
        return file;
    }
}
