/*
 * Reads and writes albums and their media items over one Room database. Each write runs in its own
 * transaction, through an insertion adapter or a shared delete statement that is acquired, bound,
 * executed and released. The three album queries work in three steps: they read album_app rows,
 * collect their albumIds into a LongSparseArray of empty lists, and let fillMediaLists load the
 * matching media_app rows into those lists. Each album is then paired with its list as an
 * AlbumWithMedias. The album read and the media read both run inside one transaction opened by the
 * query method.
 */
package app.media;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.norvarex.applock.model.AlbumWithMedias;

import java.util.ArrayList;
import java.util.List;

import com.norvarex.applock.model.Album;
import com.norvarex.applock.model.MediaItem;

public final class AlbumMediaDao implements AlbumMediaStore {
    /**
     * The one database every method uses; its transactions group each write, and each album query
     * together with its media lookup.
     */
    public final RoomDatabase __db;
    /**
     * Shared by insertAll and insertMedia, so both write media rows with the same INSERT OR
     * REPLACE.
     */
    public final MediaInsertAdapter __insertionAdapterOfMediaItem;
    /**
     * Each shared delete statement is acquired, bound and released within a single call, so a
     * later call can reuse the same compiled statement.
     */
    public final AlbumDeleteStatement __preparedStmtOfDeleteByAlbumId;
    public final PathDeleteStatement __preparedStmtOfDeleteByPath;
    public final AlbumInsertAdapter __insertionAdapterOfAlbum;
    public final AlbumRowDeleteStatement __preparedStmtOfDeleteAlbum;

    /**
     * Builds each helper once, against the database passed in; the methods only borrow them.
     */
    public AlbumMediaDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMediaItem = new MediaInsertAdapter(__db);
        this.__preparedStmtOfDeleteByAlbumId = new AlbumDeleteStatement(__db);
        this.__preparedStmtOfDeleteByPath = new PathDeleteStatement(__db);
        this.__insertionAdapterOfAlbum = new AlbumInsertAdapter(__db);
        this.__preparedStmtOfDeleteAlbum = new AlbumRowDeleteStatement(__db);
    }

    @Override
    public void insertAll(final List<MediaItem> items) {
        // endTransaction sits in finally, so it runs even if insert throws. The transaction is
        // marked successful only when every item was inserted without an exception.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If one item throws, endTransaction runs without the success mark, so the rows
            // already written by this call are rolled back. An empty list commits a transaction
            // that writes nothing.
            this.__insertionAdapterOfMediaItem.insert(items);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteByAlbumId(final long albumId) {
        this.__db.assertNotSuspendingTransaction();
        // The acquired statement is bound before beginTransaction. It is released in finally,
        // after endTransaction, whether or not execution throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByAlbumId.acquire();
        // Binds parameter 1, the only placeholder in AlbumDeleteStatement's DELETE.
        _stmt.bindLong(1, albumId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByAlbumId.release(_stmt);
        }
    }

    @Override
    public AlbumWithMedias getRecyclingAlbum() {
        final String _sql = "SELECT * FROM album_app WHERE isRecycling = 'true' LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // The transaction covers both the album query and the media query inside fillMediaLists,
        // so both reads happen in one transaction.
        this.__db.beginTransaction();
        try {
            AlbumWithMedias _result = null;
            final Cursor _cursor = DBUtil.query(this.__db, _statement, true, null);
            try {
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                final int _cursorIndexOfLastPath = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPath");
                final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
                final int _cursorIndexOfIsRecycling = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecycling");
                // Keys are albumIds, and each maps to an empty list that fillMediaLists appends
                // to. The null check puts each key only once, so duplicate albumIds share one
                // list.
                final LongSparseArray<ArrayList<MediaItem>> _collectionVideos = new LongSparseArray<ArrayList<MediaItem>>();
                while (_cursor.moveToNext()) {
                    final long _key = _cursor.getLong(_cursorIndexOfAlbumId);
                    if (_collectionVideos.get(_key, null) == null) {
                        _collectionVideos.put(_key, new ArrayList<MediaItem>());
                    }
                }
                // Rewinds to before the first row, so the moveToFirst below reads the same row
                // again after the key-collecting pass.
                _cursor.moveToPosition(-1);
                // Fills the lists in place. The map still holds the same ArrayList objects, so the
                // lookup by albumId below sees the loaded media.
                this.fillMediaLists(_collectionVideos);
                // LIMIT 1 leaves at most one row; with none, _result stays null and null is
                // returned.
                if (_cursor.moveToFirst()) {
                    final Album _tmpAlbum;
                    final String _tmpName;
                    // Each text column turns SQL NULL into a Java null; albumId is read with
                    // getLong.
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpPath;
                    if (_cursor.isNull(_cursorIndexOfPath)) {
                        _tmpPath = null;
                    } else {
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                    }
                    final String _tmpLastName;
                    if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                    } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                    }
                    final String _tmpLastPath;
                    if (_cursor.isNull(_cursorIndexOfLastPath)) {
                        _tmpLastPath = null;
                    } else {
                        _tmpLastPath = _cursor.getString(_cursorIndexOfLastPath);
                    }
                    final long _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
                    final String _tmpIsRecycling;
                    if (_cursor.isNull(_cursorIndexOfIsRecycling)) {
                        _tmpIsRecycling = null;
                    } else {
                        _tmpIsRecycling = _cursor.getString(_cursorIndexOfIsRecycling);
                    }
                    _tmpAlbum = new Album(_tmpName, _tmpPath, _tmpLastName, _tmpLastPath, _tmpAlbumId, _tmpIsRecycling);
                    // The first pass already put this key, so the lookup finds the filled list;
                    // the empty-list fallback still keeps videos non-null.
                    ArrayList<MediaItem> _tmpVideosCollection = _collectionVideos.get(_cursor.getLong(_cursorIndexOfAlbumId), null);
                    if (_tmpVideosCollection == null) {
                        _tmpVideosCollection = new ArrayList<MediaItem>();
                    }
                    _result = new AlbumWithMedias();
                    _result.setAlbum(_tmpAlbum);
                    _result.setVideos(_tmpVideosCollection);
                }
                // The success mark comes before the return. The inner finally then closes the
                // cursor and releases the query, before the outer finally ends the transaction.
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertMedia(final MediaItem item) {
        // Same ordering as insertAll: endTransaction always runs, success follows only an insert.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter's INSERT OR REPLACE means an item that clashes with an existing key
            // replaces that row instead of throwing.
            this.__insertionAdapterOfMediaItem.insert(item);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteByPath(final String path) {
        // Same ordering as deleteByAlbumId: bind first, then beginTransaction, and the statement
        // is released in finally.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByPath.acquire();
        // A null path binds SQL NULL. Since path = NULL is never true in SQL, the delete then
        // removes no rows.
        if (path == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, path);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByPath.release(_stmt);
        }
    }

    @Override
    public ArrayList<AlbumWithMedias> getAll() {
        final String _sql = "SELECT * FROM album_app WHERE isRecycling = 'false'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.__db, _statement, true, null);
            try {
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                final int _cursorIndexOfLastPath = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPath");
                final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
                final int _cursorIndexOfIsRecycling = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecycling");
                final LongSparseArray<ArrayList<MediaItem>> _collectionVideos = new LongSparseArray<ArrayList<MediaItem>>();
                // First pass: one empty list per distinct albumId, so a single batched media query
                // serves all the albums.
                while (_cursor.moveToNext()) {
                    final long _key = _cursor.getLong(_cursorIndexOfAlbumId);
                    if (_collectionVideos.get(_key, null) == null) {
                        _collectionVideos.put(_key, new ArrayList<MediaItem>());
                    }
                }
                // Rewinds so the building pass below starts again from the first row.
                _cursor.moveToPosition(-1);
                this.fillMediaLists(_collectionVideos);
                // Sized to the row count, since one AlbumWithMedias is added per album row.
                final ArrayList<AlbumWithMedias> _result = new ArrayList<AlbumWithMedias>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Album _item;
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpPath;
                    if (_cursor.isNull(_cursorIndexOfPath)) {
                        _tmpPath = null;
                    } else {
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                    }
                    final String _tmpLastName;
                    if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                    } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                    }
                    final String _tmpLastPath;
                    if (_cursor.isNull(_cursorIndexOfLastPath)) {
                        _tmpLastPath = null;
                    } else {
                        _tmpLastPath = _cursor.getString(_cursorIndexOfLastPath);
                    }
                    final long _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
                    final String _tmpIsRecycling;
                    if (_cursor.isNull(_cursorIndexOfIsRecycling)) {
                        _tmpIsRecycling = null;
                    } else {
                        _tmpIsRecycling = _cursor.getString(_cursorIndexOfIsRecycling);
                    }
                    _item = new Album(_tmpName, _tmpPath, _tmpLastName, _tmpLastPath, _tmpAlbumId, _tmpIsRecycling);
                    // Every key was added in the first pass, so this finds the filled list; an
                    // album with no media gets an empty list.
                    ArrayList<MediaItem> _tmpVideosCollection = _collectionVideos.get(_cursor.getLong(_cursorIndexOfAlbumId), null);
                    if (_tmpVideosCollection == null) {
                        _tmpVideosCollection = new ArrayList<MediaItem>();
                    }
                    final AlbumWithMedias _tmpItem = new AlbumWithMedias();
                    _tmpItem.setAlbum(_item);
                    _tmpItem.setVideos(_tmpVideosCollection);
                    _result.add(_tmpItem);
                }
                // Committed before return; cursor close and query release still run before
                // endTransaction.
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public AlbumWithMedias getAlbumById(final long albumId) {
        final String _sql = "SELECT * FROM album_app WHERE albumId = ? AND isRecycling = 'false' LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The query was acquired with room for exactly one argument, and it is bound here before
        // the query runs.
        _statement.bindLong(1, albumId);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            AlbumWithMedias _result = null;
            final Cursor _cursor = DBUtil.query(this.__db, _statement, true, null);
            try {
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                final int _cursorIndexOfLastPath = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPath");
                final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
                final int _cursorIndexOfIsRecycling = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecycling");
                final LongSparseArray<ArrayList<MediaItem>> _collectionVideos = new LongSparseArray<ArrayList<MediaItem>>();
                while (_cursor.moveToNext()) {
                    final long _key = _cursor.getLong(_cursorIndexOfAlbumId);
                    if (_collectionVideos.get(_key, null) == null) {
                        _collectionVideos.put(_key, new ArrayList<MediaItem>());
                    }
                }
                _cursor.moveToPosition(-1);
                // Loads media for the one albumId at most gathered above, inside the same
                // transaction as the album read.
                this.fillMediaLists(_collectionVideos);
                if (_cursor.moveToFirst()) {
                    final Album _tmpAlbum;
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpPath;
                    if (_cursor.isNull(_cursorIndexOfPath)) {
                        _tmpPath = null;
                    } else {
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                    }
                    final String _tmpLastName;
                    if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                    } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                    }
                    final String _tmpLastPath;
                    if (_cursor.isNull(_cursorIndexOfLastPath)) {
                        _tmpLastPath = null;
                    } else {
                        _tmpLastPath = _cursor.getString(_cursorIndexOfLastPath);
                    }
                    final long _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
                    final String _tmpIsRecycling;
                    if (_cursor.isNull(_cursorIndexOfIsRecycling)) {
                        _tmpIsRecycling = null;
                    } else {
                        _tmpIsRecycling = _cursor.getString(_cursorIndexOfIsRecycling);
                    }
                    _tmpAlbum = new Album(_tmpName, _tmpPath, _tmpLastName, _tmpLastPath, _tmpAlbumId, _tmpIsRecycling);
                    ArrayList<MediaItem> _tmpVideosCollection = _collectionVideos.get(_cursor.getLong(_cursorIndexOfAlbumId), null);
                    if (_tmpVideosCollection == null) {
                        _tmpVideosCollection = new ArrayList<MediaItem>();
                    }
                    _result = new AlbumWithMedias();
                    _result.setAlbum(_tmpAlbum);
                    _result.setVideos(_tmpVideosCollection);
                }
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public ArrayList<MediaItem> getMediasByAlbumId(final long albumId) {
        // Unlike the album queries, this read is not wrapped in a transaction. An album with no
        // media gives an empty list. The cursor and statement are released in finally.
        final String _sql = "SELECT * FROM media_app WHERE albumId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, albumId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfLastPath = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPath");
            final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
            final int _cursorIndexOfLastAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAlbumName");
            // Columns are found by name here, unlike fillMediaLists, which reads fixed positions.
            final ArrayList<MediaItem> _result = new ArrayList<MediaItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MediaItem _item;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final String _tmpLastPath;
                if (_cursor.isNull(_cursorIndexOfLastPath)) {
                    _tmpLastPath = null;
                } else {
                    _tmpLastPath = _cursor.getString(_cursorIndexOfLastPath);
                }
                final long _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
                final String _tmpLastAlbumName;
                if (_cursor.isNull(_cursorIndexOfLastAlbumName)) {
                    _tmpLastAlbumName = null;
                } else {
                    _tmpLastAlbumName = _cursor.getString(_cursorIndexOfLastAlbumName);
                }
                // Built from the six media_app columns, in the same order MediaInsertAdapter
                // writes them.
                _item = new MediaItem(_tmpName, _tmpPath, _tmpLastName, _tmpLastPath, _tmpAlbumId, _tmpLastAlbumName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Appends to each list in mapTmp the media_app rows whose albumId equals that list's key. It
     * opens no transaction of its own, so when called from the album queries it reads inside
     * theirs. An empty map returns at once without running a query.
     */
    public void fillMediaLists(final LongSparseArray<ArrayList<MediaItem>> mapTmp) {
        if (mapTmp.size() == 0) {
            return;
        }
        // 999 matches SQLite's long-standing default cap on bound parameters per statement.
        // Example with 2500 keys: batches of 999, 999 and the remaining 502 are each passed back
        // in. Each batch is small enough to take the single-query branch below.
        if (mapTmp.size() > 999) {
            // Process the keys in batches of at most 999
            LongSparseArray<ArrayList<MediaItem>> __mapTmp = new LongSparseArray<ArrayList<MediaItem>>(999);
            int __tmpIndex = 0;
            int __setBuilderIndex = 0;
            final int __setBuilderSize = mapTmp.size();
            while (__setBuilderIndex < __setBuilderSize) {
                // The batch holds the caller's own ArrayList values, so filling a batch fills
                // mapTmp's lists.
                __mapTmp.put(mapTmp.keyAt(__setBuilderIndex), mapTmp.valueAt(__setBuilderIndex));
                ++__setBuilderIndex;
                ++__tmpIndex;
                if (__tmpIndex == 999) {
                    this.fillMediaLists(__mapTmp);
                    // A fresh map per batch keeps the keys of one batch out of the next query.
                    __mapTmp = new LongSparseArray<ArrayList<MediaItem>>(999);
                    __tmpIndex = 0;
                }
            }
            // Flushes the last partial batch. With exactly 1998 keys, the counter is back at 0
            // here and the call is skipped.
            if (__tmpIndex > 0) {
                this.fillMediaLists(__mapTmp);
            }
            return;
        }
        // One ? per key in the IN list; for 3 keys the query ends with IN (?,?,?).
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `name`,`path`,`lastName`,`lastPath`,`albumId`,`lastAlbumName` FROM `media_app` WHERE `albumId` IN (");
        final int _inputSize = mapTmp.size();
        for (int i = 0; i < _inputSize; i++) {
            _stringBuilder.append("?");
            if (i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the number of placeholders, so every ? gets bound.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Placeholders 1 to n are bound in the map's key order, which is ascending for
        // LongSparseArray.
        for (int i = 0; i < mapTmp.size(); i++) {
            final long _item = mapTmp.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            ++_argIndex;
        }
        final Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            // Without an albumId column, no row could be matched to a list, so the method returns
            // and leaves the lists unchanged.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "albumId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed positions hold because the SELECT names its six columns in exactly this order.
            final int _cursorIndexOfName = 0;
            final int _cursorIndexOfPath = 1;
            final int _cursorIndexOfLastName = 2;
            final int _cursorIndexOfLastPath = 3;
            final int _cursorIndexOfAlbumId = 4;
            final int _cursorIndexOfLastAlbumName = 5;
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // A row whose albumId has no list in this map is skipped; it never adds a new
                // entry.
                final ArrayList<MediaItem> _tmpVideosCollection = mapTmp.get(_tmpKey, null);
                if (_tmpVideosCollection == null) {
                    continue;
                }
                final MediaItem _item_1;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final String _tmpLastPath;
                if (_cursor.isNull(_cursorIndexOfLastPath)) {
                    _tmpLastPath = null;
                } else {
                    _tmpLastPath = _cursor.getString(_cursorIndexOfLastPath);
                }
                final long _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
                final String _tmpLastAlbumName;
                if (_cursor.isNull(_cursorIndexOfLastAlbumName)) {
                    _tmpLastAlbumName = null;
                } else {
                    _tmpLastAlbumName = _cursor.getString(_cursorIndexOfLastAlbumName);
                }
                _item_1 = new MediaItem(_tmpName, _tmpPath, _tmpLastName, _tmpLastPath, _tmpAlbumId, _tmpLastAlbumName);
                _tmpVideosCollection.add(_item_1);
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void deleteAlbum(final long albumId) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAlbum.acquire();
        _stmt.bindLong(1, albumId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAlbum.release(_stmt);
        }
    }

    @Override
    public void insertAlbums(final List<Album> albums) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAlbum.insert(albums);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
