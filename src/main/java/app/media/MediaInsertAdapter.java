package app.media;

import entity.MediaItem;
import app.task.z_2;

/**
 * Binds one MediaItem to the media_app insert statement.
 */
public final class MediaInsertAdapter extends s1.f {
    public MediaInsertAdapter(z_2 roomDatabaseBase) {
        super(roomDatabaseBase);
    }

    @Override // s1.f
    public final String b() {
        // With OR REPLACE, a uniqueness conflict replaces the existing row instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `media_app` (`name`,`path`,`lastName`,`lastPath`,`albumId`,`lastAlbumName`) VALUES (?,?,?,?,?,?)";
    }

    @Override // s1.f
    public final void d(w1.f statement, Object obj) {
        MediaItem entity = (MediaItem) obj;
        if (entity.name == null) {
            statement.P(1);
        } else {
            statement.b(1, entity.name);
        }
        if (entity.path == null) {
            statement.P(2);
        } else {
            statement.b(2, entity.path);
        }
        if (entity.lastName == null) {
            statement.P(3);
        } else {
            statement.b(3, entity.lastName);
        }
        if (entity.lastPath == null) {
            statement.P(4);
        } else {
            statement.b(4, entity.lastPath);
        }
        statement.x(5, entity.albumId);
        if (entity.lastAlbumName == null) {
            statement.P(6);
        } else {
            statement.b(6, entity.lastAlbumName);
        }
    }
}
