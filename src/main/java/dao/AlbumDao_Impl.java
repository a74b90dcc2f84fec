/*
 * Inserts and deletes album rows through a Room database, each write in its own transaction. The
 * insert adapter and the delete statement are built once per instance and reused by every call, so
 * each delete acquires the statement and gives it back when done.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.media.AlbumDao;
import app.media.AlbumInsertAdapter;
import app.media.AlbumRowDeleteStatement;
import com.norvarex.applock.model.Album;

/**
 * Writes album_app rows for MediaDatabase.albumDao().
 */
public final class AlbumDao_Impl implements AlbumDao {
    private final RoomDatabase __db;
    private final AlbumInsertAdapter __insertionAdapterOfAlbum;
    private final AlbumRowDeleteStatement __preparedStmtOfDelete;

    public AlbumDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAlbum = new AlbumInsertAdapter(__db);
        this.__preparedStmtOfDelete = new AlbumRowDeleteStatement(__db);
    }

    @Override
    public long insert(final Album album) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the row id that SQLite assigns to the new album, and commits only once that
            // id is in hand.
            final long _result = this.__insertionAdapterOfAlbum.insertAndReturnId(album);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(final long albumId) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
        _stmt.bindLong(1, albumId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The statement is released after the transaction ends, even when the delete throws,
            // so the next delete can acquire it again.
            this.__preparedStmtOfDelete.release(_stmt);
        }
    }
}
