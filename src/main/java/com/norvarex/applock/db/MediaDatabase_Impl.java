/*
 * Builds and manages a Room-backed SQLite database with two tables. album_app has an
 * auto-incremented albumId key. media_app has a text path key and holds an albumId plus a previous
 * name, path and album name. createOpenHelper wraps a delegate in RoomOpenHelper that creates both
 * tables on first open and checks each table's layout on later opens. On open it stores the
 * database and starts invalidation tracking for both tables. clearAllTables empties both tables in
 * one transaction, while albumDao and mediaDao each lazily create one shared accessor per database
 * object.
 */
package com.norvarex.applock.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.media.AlbumDao;
import dao.AlbumDao_Impl;
import app.media.AlbumMediaDao;
import app.media.AlbumMediaStore;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class MediaDatabase_Impl extends MediaDatabase {
	/**
	 * Filled lazily by albumDao. It is volatile so the unlocked first check sees a fully built
	 * instance.
	 */
	public volatile AlbumDao_Impl _albumDao;

	/**
	 * Filled lazily by mediaDao under the same volatile rule.
	 */
	public volatile AlbumMediaDao _mediaDao;

	@Override
	public final InvalidationTracker createInvalidationTracker() {
		final HashMap _shadowTablesMap = new HashMap<>(0);
		final HashMap _viewTables = new HashMap<>(0);
		// Both tables are watched, so a write to either one reaches the tracker.
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "album_app", "media_app");
	}

	@Override
	public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
		// Version 1. The first hash passed after this delegate must equal the identity hash
		// written in createAllTables.
		final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
			@Override
			public final void createAllTables(SupportSQLiteDatabase _db) {
				// AUTOINCREMENT makes SQLite hand out albumId values that are not reused after
				// rows are deleted. lastName and lastPath may be NULL here, unlike in media_app,
				// and isRecycling is stored as TEXT.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `album_app` (`name` TEXT NOT NULL, `path` TEXT NOT NULL, `lastName` TEXT, `lastPath` TEXT, `albumId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isRecycling` TEXT NOT NULL)");
				// path is the primary key, so each path appears at most once. albumId is a plain
				// INTEGER with no foreign key, so SQLite does not tie media rows to album_app
				// rows.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `media_app` (`name` TEXT NOT NULL, `path` TEXT NOT NULL, `lastName` TEXT NOT NULL, `lastPath` TEXT NOT NULL, `albumId` INTEGER NOT NULL, `lastAlbumName` TEXT NOT NULL, PRIMARY KEY(`path`))");
				_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// Row 42 stores the identity hash. It must match the first hash passed to
				// RoomOpenHelper, and both must change together with the schema.
				_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9c8a853c5b0b97f736d2d34a03462b8')");
			}

			@Override
			public final void dropAllTables(SupportSQLiteDatabase _db) {
				// The two drops have no foreign keys between them, so their order does not matter.
				_db.execSQL("DROP TABLE IF EXISTS `album_app`");
				_db.execSQL("DROP TABLE IF EXISTS `media_app`");
				if (MediaDatabase_Impl.this.mCallbacks != null) {
					for (int _i = 0, _size = MediaDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
						MediaDatabase_Impl.this.mCallbacks.get(_i).getClass();
					}
				}
			}

			@Override
			public final void onCreate(SupportSQLiteDatabase db) {
				if (MediaDatabase_Impl.this.mCallbacks != null) {
					for (int i = 0, size = MediaDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
						MediaDatabase_Impl.this.mCallbacks.get(i).getClass();
					}
				}
			}

			@Override
			public final void onOpen(SupportSQLiteDatabase _db) {
				// The handle is stored before the tracker is set up on it, and both happen before
				// each registered callback's onOpen receives it.
				MediaDatabase_Impl.this.mDatabase = _db;
				MediaDatabase_Impl.this.internalInitInvalidationTracker(_db);
				if (MediaDatabase_Impl.this.mCallbacks != null) {
					for (int _i = 0, _size = MediaDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
						MediaDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
					}
				}
			}

			@Override
			public final void onPostMigrate(SupportSQLiteDatabase _db) {

			}

			@Override
			public final void onPreMigrate(SupportSQLiteDatabase _db) {
				DBUtil.dropFtsSyncTriggers(_db);
			}

			@Override
			public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
				// This expected layout must stay in step with createAllTables. Changing a column
				// in one without the other makes validation fail on every open.
				final HashMap<String, TableInfo.Column> _columnsAlbumApp = new HashMap<String, TableInfo.Column>(6);
				// The fourth argument is the column's position in the primary key, with 0 for
				// columns outside it.
				_columnsAlbumApp.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAlbumApp.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				// notNull is false for lastName and lastPath, matching their nullable definitions
				// in createAllTables.
				_columnsAlbumApp.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAlbumApp.put("lastPath", new TableInfo.Column("lastPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				// albumId has primary-key position 1, making it the only key column of album_app.
				_columnsAlbumApp.put("albumId", new TableInfo.Column("albumId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAlbumApp.put("isRecycling", new TableInfo.Column("isRecycling", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet _foreignKeysAlbumApp = new HashSet<>(0);
				final HashSet _indicesAlbumApp = new HashSet<>(0);
				final TableInfo _infoAlbumApp = new TableInfo("album_app", _columnsAlbumApp, _foreignKeysAlbumApp, _indicesAlbumApp);
				final TableInfo _existingAlbumApp = TableInfo.read(_db, "album_app");
				// A mismatch returns early, so media_app is only checked once album_app matches.
				if (!_infoAlbumApp.equals(_existingAlbumApp)) {
					return new RoomOpenHelper.ValidationResult(false, "album_app(com.norvarex.applock.model.Album).\n"
							+ " Expected:\n" + _infoAlbumApp + "\n"
							+ " Found:\n" + _existingAlbumApp);
				}
				final HashMap<String, TableInfo.Column> _columnsMediaApp = new HashMap<String, TableInfo.Column>(6);
				_columnsMediaApp.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				// In media_app, path is the only key column, and all six columns are NOT NULL.
				_columnsMediaApp.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMediaApp.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMediaApp.put("lastPath", new TableInfo.Column("lastPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMediaApp.put("albumId", new TableInfo.Column("albumId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsMediaApp.put("lastAlbumName", new TableInfo.Column("lastAlbumName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet _foreignKeysMediaApp = new HashSet<>(0);
				final HashSet _indicesMediaApp = new HashSet<>(0);
				final TableInfo _infoMediaApp = new TableInfo("media_app", _columnsMediaApp, _foreignKeysMediaApp, _indicesMediaApp);
				final TableInfo _existingMediaApp = TableInfo.read(_db, "media_app");
				if (!_infoMediaApp.equals(_existingMediaApp)) {
					return new RoomOpenHelper.ValidationResult(false, "media_app(com.norvarex.applock.model.MediaItem).\n"
							+ " Expected:\n" + _infoMediaApp + "\n"
							+ " Found:\n" + _existingMediaApp);
				}
				// This success result is reached only when both tables match their expected
				// layouts.
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "f9c8a853c5b0b97f736d2d34a03462b8", "1e36d797df35ba2eff0255a908918e70");
		final Context _context = config.context;
		// The database file name comes from the configuration. The RoomOpenHelper above becomes
		// the callback that runs the create, validate and open hooks.
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(config.name).callback(_openCallback).build();
		final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	public final List<Migration> getAutoMigrations(Map autoMigrationSpecs) {
		// Returns an empty list, so no automatic migrations are registered.
		return Arrays.asList(new Migration[0]);
	}

	@Override
	public final Set getRequiredAutoMigrationSpecs() {
		return new HashSet<Class<Object>>();
	}

	@Override
	public final void clearAllTables() {
		// The base-class check guards against running on the main thread, since the deletes,
		// checkpoint and VACUUM block.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			// Both deletes share one transaction. If the second fails, the transaction is never
			// marked successful and the first delete is rolled back as well.
			_db.execSQL("DELETE FROM `album_app`");
			_db.execSQL("DELETE FROM `media_app`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// This runs in finally, so the checkpoint and VACUUM follow even after a failed
			// delete. VACUUM is skipped while an enclosing transaction is still open, because
			// SQLite cannot vacuum inside one.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		// Both DAO types map to empty lists, meaning neither needs type converters.
		_typeConvertersMap.put(AlbumDao.class, Collections.emptyList());
		_typeConvertersMap.put(AlbumMediaStore.class, Collections.emptyList());
		return _typeConvertersMap;
	}

	@Override
	public final AlbumDao albumDao() {
		// The fast path returns without locking once the DAO exists. The second null check inside
		// the lock stops two racing threads from each creating an instance.
		if (_albumDao != null) {
			return _albumDao;
		} else {
			synchronized (this) {
				if(_albumDao == null) {
					_albumDao = new AlbumDao_Impl(this);
				}
				return _albumDao;
			}
		}
	}

	@Override
	public final AlbumMediaStore mediaDao() {
		// This follows the same pattern as albumDao and locks on the same object. A thread
		// building one accessor therefore blocks a thread building the other.
		if (_mediaDao != null) {
			return _mediaDao;
		} else {
			synchronized (this) {
				if(_mediaDao == null) {
					_mediaDao = new AlbumMediaDao(this);
				}
				return _mediaDao;
			}
		}
	}
}
