/*
 * Supplies a reusable DELETE that removes every media_app row whose path equals its one bound
 * parameter.
 */
package app.media;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PathDeleteStatement extends SharedSQLiteStatement {
    public PathDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM media_app WHERE path = ?";
    }
}
