/*
 * Turns one Album into the parameters of the album_app insert. Room calls createQuery for the SQL
 * and then bind for each album, filling all six placeholders in column order.
 */
package app.media;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.norvarex.applock.model.Album;

/**
 * Binds one Album to the album_app insert statement. An id of 0 is stored as NULL, so the row gets
 * a generated albumId.
 */
public final class AlbumInsertAdapter extends EntityInsertionAdapter<Album> {
    public AlbumInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // INSERT OR ABORT fails the insert when the albumId already exists; nullif turns an id of
        // 0 into NULL so the row gets a generated id.
        return "INSERT OR ABORT INTO `album_app` (`name`,`path`,`lastName`,`lastPath`,`albumId`,`isRecycling`) VALUES (?,?,?,?,nullif(?, 0),?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Album entity) {
        statement.bindString(1, entity.getName());
        statement.bindString(2, entity.getPath());
        // The cover goes to column lastName and the thumbnail to lastPath; either one may be null
        // and is then stored as NULL.
        if (entity.getCover() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getCover());
        }
        if (entity.getThumbnail() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getThumbnail());
        }
        // Fills the nullif placeholder: an id of 0 gets a new albumId, while an id of 7 is stored
        // as 7 and aborts if 7 is taken.
        statement.bindLong(5, entity.id);
        statement.bindString(6, entity.isRecycling());
    }
}
