/*
 * Writes one MediaItem per execution into media_app, binding its six fields to the six
 * placeholders of an INSERT OR REPLACE. A row that clashes on a unique or primary key replaces the
 * stored row instead of failing.
 */
package app.media;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.norvarex.applock.model.MediaItem;

public final class MediaInsertAdapter extends EntityInsertionAdapter<MediaItem> {
    public MediaInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `media_app` (`name`,`path`,`lastName`,`lastPath`,`albumId`,`lastAlbumName`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, MediaItem entity) {
        if (entity.name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.name);
        }
        if (entity.path == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.path);
        }
        if (entity.getOriginalName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getOriginalName());
        }
        if (entity.getOriginalPath() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getOriginalPath());
        }
        statement.bindLong(5, entity.albumId);
        if (entity.getAlbumName() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getAlbumName());
        }
    }
}
