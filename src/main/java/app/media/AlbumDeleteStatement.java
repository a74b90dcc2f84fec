package app.media;

import app.task.d0;
import app.task.z_2;

public final class AlbumDeleteStatement extends d0 {
    public AlbumDeleteStatement(z_2 roomDatabaseBase) {
        super(roomDatabaseBase);
    }

    @Override
    public String b() {
        // Removes only the album's media rows. The album_app row itself stays.
        return "DELETE FROM media_app WHERE albumId = ?";
    }
}
