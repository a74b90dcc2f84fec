package app.media;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AlbumRowDeleteStatement extends SharedSQLiteStatement {
    public AlbumRowDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Removes the album_app row only. Its media_app rows stay.
        return "DELETE FROM album_app WHERE albumId = ?";
    }
}
