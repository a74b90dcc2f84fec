package app.media;

import android.database.Cursor;

import com.bumptech.glide.manager.i_2;
import com.google.android.gms.internal.ads.u0_2;
import com.norvarex.applock.model.AlbumWithMedias;

import java.util.ArrayList;
import java.util.List;

import entity.Album;
import entity.MediaItem;
import app.task.b0;
import app.task.z_2;

/**
 * Reads albums from album_app and media rows from media_app. Each album query attaches its media
 * through fillMediaLists, so every returned AlbumWithMedias carries a non-null list, which is
 * empty when the album has no media.
 */
public final class AlbumMediaDao implements AlbumMediaStore {
    public final z_2 __db;
    public final MediaInsertAdapter __insertionAdapterOfMediaItem;
    public final AlbumDeleteStatement __preparedStmtOfDeleteByAlbumId;
    public final PathDeleteStatement __preparedStmtOfDeleteByPath;

    public AlbumMediaDao(final z_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfMediaItem = new MediaInsertAdapter(__db);
        this.__preparedStmtOfDeleteByAlbumId = new AlbumDeleteStatement(__db);
        this.__preparedStmtOfDeleteByPath = new PathDeleteStatement(__db);
    }

    @Override
    public void insertAll(final List<MediaItem> items) {
        // j() sits in finally, so it runs even if e() throws. n() is reached only when every item
        // was passed to e() without an exception.
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfMediaItem.e(items);
            this.__db.n();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void deleteByAlbumId(final long albumId) {
        this.__db.b();
        // The statement from a() is bound before c() is called. It is passed to c(_stmt) in
        // finally, after j(), whether or not execution throws.
        final w1.f _stmt = this.__preparedStmtOfDeleteByAlbumId.a();
        _stmt.x(1, albumId);
        this.__db.c();
        try {
            _stmt.n();
            this.__db.n();
        } finally {
            this.__db.j();
            this.__preparedStmtOfDeleteByAlbumId.c(_stmt);
        }
    }

    @Override
    public AlbumWithMedias getRecyclingAlbum() {
        // isRecycling is compared with the text 'true', so the column holds strings. Rows whose
        // value is NULL or any other text are returned neither here nor by getAll.
        final String _sql = "SELECT * FROM album_app WHERE isRecycling = 'true' LIMIT 1";
        final b0 _statement = b0.h(0, _sql);
        this.__db.b();
        this.__db.c();
        try {
            // Stays null when no row matches, so callers must handle a null result.
            AlbumWithMedias _result = null;
            final Cursor _cursor = u0_2.i(this.__db, _statement, true);
            try {
                final int _cursorIndexOfName = i_2.g(_cursor, "name");
                final int _cursorIndexOfPath = i_2.g(_cursor, "path");
                final int _cursorIndexOfLastName = i_2.g(_cursor, "lastName");
                final int _cursorIndexOfLastPath = i_2.g(_cursor, "lastPath");
                final int _cursorIndexOfAlbumId = i_2.g(_cursor, "albumId");
                final int _cursorIndexOfIsRecycling = i_2.g(_cursor, "isRecycling");
                final t.e_2<ArrayList<MediaItem>> _collectionVideos = new t.e_2<ArrayList<MediaItem>>();
                // This first pass only collects album ids. All media can then be fetched with one
                // IN query, or a few batches, before any row becomes an object.
                while (_cursor.moveToNext()) {
                    final long _key = _cursor.getLong(_cursorIndexOfAlbumId);
                    if (_collectionVideos.e(_key, null) == null) {
                        _collectionVideos.g(_key, new ArrayList<MediaItem>());
                    }
                }
                _cursor.moveToPosition(-1);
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
                    // The fallback means setVideos never receives null.
                    ArrayList<MediaItem> _tmpVideosCollection = _collectionVideos.e(_cursor.getLong(_cursorIndexOfAlbumId), null);
                    if (_tmpVideosCollection == null) {
                        _tmpVideosCollection = new ArrayList<MediaItem>();
                    }
                    _result = new AlbumWithMedias();
                    _result.setAlbum(_tmpAlbum);
                    _result.setVideos(_tmpVideosCollection);
                }
                this.__db.n();
                return _result;
            } finally {
                _cursor.close();
                _statement.u();
            }
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void insertMedia(final MediaItem item) {
        // Same ordering as insertAll: j() always runs, and n() follows only a successful f().
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfMediaItem.f(item);
            this.__db.n();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void deleteByPath(final String path) {
        // Same ordering as deleteByAlbumId: bind first, then c(), and the statement goes to
        // c(_stmt) in finally.
        this.__db.b();
        final w1.f _stmt = this.__preparedStmtOfDeleteByPath.a();
        if (path == null) {
            _stmt.P(1);
        } else {
            _stmt.b(1, path);
        }
        this.__db.c();
        try {
            _stmt.n();
            this.__db.n();
        } finally {
            this.__db.j();
            this.__preparedStmtOfDeleteByPath.c(_stmt);
        }
    }

    @Override
    public ArrayList<AlbumWithMedias> getAll() {
        // Only rows marked 'false' are returned. The recycling album and rows with NULL
        // isRecycling are left out.
        final String _sql = "SELECT * FROM album_app WHERE isRecycling = 'false'";
        final b0 _statement = b0.h(0, _sql);
        this.__db.b();
        this.__db.c();
        try {
            final Cursor _cursor = u0_2.i(this.__db, _statement, true);
            try {
                final int _cursorIndexOfName = i_2.g(_cursor, "name");
                final int _cursorIndexOfPath = i_2.g(_cursor, "path");
                final int _cursorIndexOfLastName = i_2.g(_cursor, "lastName");
                final int _cursorIndexOfLastPath = i_2.g(_cursor, "lastPath");
                final int _cursorIndexOfAlbumId = i_2.g(_cursor, "albumId");
                final int _cursorIndexOfIsRecycling = i_2.g(_cursor, "isRecycling");
                final t.e_2<ArrayList<MediaItem>> _collectionVideos = new t.e_2<ArrayList<MediaItem>>();
                while (_cursor.moveToNext()) {
                    final long _key = _cursor.getLong(_cursorIndexOfAlbumId);
                    if (_collectionVideos.e(_key, null) == null) {
                        _collectionVideos.g(_key, new ArrayList<MediaItem>());
                    }
                }
                // Without this rewind, the moveToNext loop below would start past the last row and
                // return an empty list.
                _cursor.moveToPosition(-1);
                this.fillMediaLists(_collectionVideos);
                // One entry per album row, in cursor order. No matching rows gives an empty list,
                // not null.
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
                    ArrayList<MediaItem> _tmpVideosCollection = _collectionVideos.e(_cursor.getLong(_cursorIndexOfAlbumId), null);
                    if (_tmpVideosCollection == null) {
                        _tmpVideosCollection = new ArrayList<MediaItem>();
                    }
                    final AlbumWithMedias _tmpItem = new AlbumWithMedias();
                    _tmpItem.setAlbum(_item);
                    _tmpItem.setVideos(_tmpVideosCollection);
                    _result.add(_tmpItem);
                }
                this.__db.n();
                return _result;
            } finally {
                _cursor.close();
                _statement.u();
            }
        } finally {
            this.__db.j();
        }
    }

    @Override
    public AlbumWithMedias getAlbumById(final long albumId) {
        // Recycled albums are excluded, so the recycling album cannot be fetched by id here.
        // Returns null when nothing matches.
        final String _sql = "SELECT * FROM album_app WHERE albumId = ? AND isRecycling = 'false' LIMIT 1";
        final b0 _statement = b0.h(1, _sql);
        _statement.x(1, albumId);
        this.__db.b();
        this.__db.c();
        try {
            AlbumWithMedias _result = null;
            final Cursor _cursor = u0_2.i(this.__db, _statement, true);
            try {
                final int _cursorIndexOfName = i_2.g(_cursor, "name");
                final int _cursorIndexOfPath = i_2.g(_cursor, "path");
                final int _cursorIndexOfLastName = i_2.g(_cursor, "lastName");
                final int _cursorIndexOfLastPath = i_2.g(_cursor, "lastPath");
                final int _cursorIndexOfAlbumId = i_2.g(_cursor, "albumId");
                final int _cursorIndexOfIsRecycling = i_2.g(_cursor, "isRecycling");
                final t.e_2<ArrayList<MediaItem>> _collectionVideos = new t.e_2<ArrayList<MediaItem>>();
                while (_cursor.moveToNext()) {
                    final long _key = _cursor.getLong(_cursorIndexOfAlbumId);
                    if (_collectionVideos.e(_key, null) == null) {
                        _collectionVideos.g(_key, new ArrayList<MediaItem>());
                    }
                }
                _cursor.moveToPosition(-1);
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
                    ArrayList<MediaItem> _tmpVideosCollection = _collectionVideos.e(_cursor.getLong(_cursorIndexOfAlbumId), null);
                    if (_tmpVideosCollection == null) {
                        _tmpVideosCollection = new ArrayList<MediaItem>();
                    }
                    _result = new AlbumWithMedias();
                    _result.setAlbum(_tmpAlbum);
                    _result.setVideos(_tmpVideosCollection);
                }
                this.__db.n();
                return _result;
            } finally {
                _cursor.close();
                _statement.u();
            }
        } finally {
            this.__db.j();
        }
    }

    @Override
    public ArrayList<MediaItem> getMediasByAlbumId(final long albumId) {
        // Unlike the album queries, this read is not wrapped in c()/n()/j(). An album with no
        // media gives an empty list. The cursor and statement are released in finally.
        final String _sql = "SELECT * FROM media_app WHERE albumId = ?";
        final b0 _statement = b0.h(1, _sql);
        _statement.x(1, albumId);
        this.__db.b();
        final Cursor _cursor = u0_2.i(this.__db, _statement, false);
        try {
            final int _cursorIndexOfName = i_2.g(_cursor, "name");
            final int _cursorIndexOfPath = i_2.g(_cursor, "path");
            final int _cursorIndexOfLastName = i_2.g(_cursor, "lastName");
            final int _cursorIndexOfLastPath = i_2.g(_cursor, "lastPath");
            final int _cursorIndexOfAlbumId = i_2.g(_cursor, "albumId");
            final int _cursorIndexOfLastAlbumName = i_2.g(_cursor, "lastAlbumName");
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
                _item = new MediaItem(_tmpName, _tmpPath, _tmpLastName, _tmpLastPath, _tmpAlbumId, _tmpLastAlbumName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.u();
        }
    }

    /**
     * Adds media_app rows to the lists held in mapTmp, matched by albumId against the keys of
     * mapTmp. Rows with any other albumId are ignored.
     */
    public void fillMediaLists(final t.e_2<ArrayList<MediaItem>> mapTmp) {
        // No keys means no query at all, so an empty IN () is never built.
        if (mapTmp.i() == 0) {
            return;
        }
        // Exactly 999 keys still run as a single query. Example: 2500 keys recurse with batches of
        // 999, 999 and 502. With 1998 keys there are two calls and no empty third one, because the
        // tail call needs __tmpIndex > 0.
        if (mapTmp.i() > 999) {
            // Process the keys in batches of at most 999
            t.e_2<ArrayList<MediaItem>> __mapTmp = new t.e_2<ArrayList<MediaItem>>(999);
            int __tmpIndex = 0;
            int __setBuilderIndex = 0;
            final int __setBuilderSize = mapTmp.i();
            while (__setBuilderIndex < __setBuilderSize) {
                __mapTmp.g(mapTmp.f(__setBuilderIndex), mapTmp.j(__setBuilderIndex));
                ++__setBuilderIndex;
                ++__tmpIndex;
                if (__tmpIndex == 999) {
                    this.fillMediaLists(__mapTmp);
                    // Each batch gets a fresh map, so the next keys are not added to the ones just
                    // queried.
                    __mapTmp = new t.e_2<ArrayList<MediaItem>>(999);
                    __tmpIndex = 0;
                }
            }
            if (__tmpIndex > 0) {
                this.fillMediaLists(__mapTmp);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `name`,`path`,`lastName`,`lastPath`,`albumId`,`lastAlbumName` FROM `media_app` WHERE `albumId` IN (");
        final int _inputSize = mapTmp.i();
        // One placeholder per key, so 3 keys produce "IN (?,?,?)".
        for (int i = 0; i < _inputSize; i++) {
            _stringBuilder.append("?");
            if (i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final b0 _stmt = b0.h(_argCount, _sql);
        // SQL parameters are numbered from 1, so the key at map index i binds to position i + 1.
        int _argIndex = 1;
        for (int i = 0; i < mapTmp.i(); i++) {
            final long _item = mapTmp.f(i);
            _stmt.x(_argIndex, _item);
            ++_argIndex;
        }
        final Cursor _cursor = u0_2.i(this.__db, _stmt, false);
        try {
            final int _itemKeyIndex = i_2.f(_cursor, "albumId");
            // If the albumId column cannot be located, this returns and leaves every list as it
            // was.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed positions match the column order of the SELECT built above. Reorder one
            // and the other must follow.
            final int _cursorIndexOfName = 0;
            final int _cursorIndexOfPath = 1;
            final int _cursorIndexOfLastName = 2;
            final int _cursorIndexOfLastPath = 3;
            final int _cursorIndexOfAlbumId = 4;
            final int _cursorIndexOfLastAlbumName = 5;
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows whose albumId has no list in mapTmp are skipped.
                final ArrayList<MediaItem> _tmpVideosCollection = mapTmp.e(_tmpKey, null);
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
}
