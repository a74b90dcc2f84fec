/*
 * Supplies a reusable DELETE that removes every media_app row whose albumId equals its one bound
 * parameter.
 */
package app.media;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AlbumDeleteStatement extends SharedSQLiteStatement {
    public AlbumDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM media_app WHERE albumId = ?";
    }
}
