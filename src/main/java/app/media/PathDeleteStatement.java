package app.media;

import app.task.d0;
import app.task.z_2;

public final class PathDeleteStatement extends d0 {
    public PathDeleteStatement(z_2 roomDatabaseBase) {
        super(roomDatabaseBase);
    }

    @Override
    public String b() {
        // Deletes every media_app row whose path equals the bound value exactly.
        return "DELETE FROM media_app WHERE path = ?";
    }
}
