package com.norvarex.applock.db;

import android.content.Context;

import com.google.android.gms.internal.ads.u0_2;

import app.media.AlbumDao;
import dao.AlbumDao_Impl;
import app.media.AlbumMediaDao;
import app.media.AlbumMediaStore;

import helper.OpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import migration.SchemaMigration;

import schema.TableSchema;

import sqlite.SqlDatabase;

import storage.ChangeTracker;
import storage.DatabaseConfig;
import storage.OpenCallback;

/**
 * Two tables: album_app keyed by an auto-increment albumId, and media_app keyed by path.
 */
public final class MediaDatabase_Impl extends MediaDatabase {
	public volatile AlbumDao_Impl _albumDao;

	public volatile AlbumMediaDao _mediaDao;

	@Override
	public final ChangeTracker createTracker() {
		final HashMap _shadowTablesMap = new HashMap<>(0);
		final HashMap _viewTables = new HashMap<>(0);
		// Change tracking covers both tables and no shadow or view tables.
		return new ChangeTracker(this, _shadowTablesMap, _viewTables, "album_app", "media_app");
	}

	@Override
	public final OpenHelper createHelper(DatabaseConfig config) {
		// Version 1. The first hash passed after this delegate must equal the identity hash
		// written in createTables.
		final OpenCallback _openCallback = new OpenCallback(config, new OpenCallback.SchemaDelegate(1) {
			@Override
			public final void createTables(SqlDatabase _db) {
				// AUTOINCREMENT keeps albumId values from being reused. lastName and lastPath may
				// be null here but not in media_app.
				_db.execute("CREATE TABLE IF NOT EXISTS `album_app` (`name` TEXT NOT NULL, `path` TEXT NOT NULL, `lastName` TEXT, `lastPath` TEXT, `albumId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isRecycling` TEXT NOT NULL)");
				// albumId here is a plain integer with no foreign key. Nothing in the schema
				// removes media rows when their album goes away.
				_db.execute("CREATE TABLE IF NOT EXISTS `media_app` (`name` TEXT NOT NULL, `path` TEXT NOT NULL, `lastName` TEXT NOT NULL, `lastPath` TEXT NOT NULL, `albumId` INTEGER NOT NULL, `lastAlbumName` TEXT NOT NULL, PRIMARY KEY(`path`))");
				_db.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// Row 42 stores the identity hash. It must match the first hash passed to
				// OpenCallback, and both must change together with the schema.
				_db.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9c8a853c5b0b97f736d2d34a03462b8')");
			}

			@Override
			public final void dropTables(SqlDatabase _db) {
				// Both tables are dropped; order does not matter because neither references the
				// other.
				_db.execute("DROP TABLE IF EXISTS `album_app`");
				_db.execute("DROP TABLE IF EXISTS `media_app`");
				if (MediaDatabase_Impl.this.callbacks != null) {
					for (int _i = 0, _size = MediaDatabase_Impl.this.callbacks.size(); _i < _size; _i++) {
						// Only getClass is called on each callback; no drop hook runs.
						MediaDatabase_Impl.this.callbacks.get(_i).getClass();
					}
				}
			}

			@Override
			public final void onCreated(SqlDatabase db) {
				if (MediaDatabase_Impl.this.callbacks != null) {
					for (int i = 0, size = MediaDatabase_Impl.this.callbacks.size(); i < size; i++) {
						MediaDatabase_Impl.this.callbacks.get(i).getClass();
					}
				}
			}

			@Override
			public final void onOpened(SqlDatabase _db) {
				// The database is stored and the tracker initialised before any callback's onOpen,
				// so callbacks see a ready database.
				MediaDatabase_Impl.this.database = _db;
				MediaDatabase_Impl.this.initTracker(_db);
				if (MediaDatabase_Impl.this.callbacks != null) {
					for (int _i = 0, _size = MediaDatabase_Impl.this.callbacks.size(); _i < _size; _i++) {
						MediaDatabase_Impl.this.callbacks.get(_i).onOpen(_db);
					}
				}
			}

			@Override
			public final void afterMigrate() {

			}

			@Override
			public final void beforeMigrate(SqlDatabase _db) {
				u0_2.g(_db);
			}

			@Override
			public final OpenCallback.CheckResult validateSchema(SqlDatabase _db) {
				final HashMap<String, TableSchema.ColumnSchema> _columnsAlbumApp = new HashMap<String, TableSchema.ColumnSchema>(6);
				// The first argument is the column's position in the primary key, with 0 for
				// columns outside it.
				_columnsAlbumApp.put("name", new TableSchema.ColumnSchema(0, "name", "TEXT", null, true, 1));
				_columnsAlbumApp.put("path", new TableSchema.ColumnSchema(0, "path", "TEXT", null, true, 1));
				// notNull is false for lastName and lastPath, matching their nullable definitions
				// in createTables.
				_columnsAlbumApp.put("lastName", new TableSchema.ColumnSchema(0, "lastName", "TEXT", null, false, 1));
				_columnsAlbumApp.put("lastPath", new TableSchema.ColumnSchema(0, "lastPath", "TEXT", null, false, 1));
				// albumId is the sole key column of album_app.
				_columnsAlbumApp.put("albumId", new TableSchema.ColumnSchema(1, "albumId", "INTEGER", null, true, 1));
				_columnsAlbumApp.put("isRecycling", new TableSchema.ColumnSchema(0, "isRecycling", "TEXT", null, true, 1));
				final HashSet _foreignKeysAlbumApp = new HashSet<>(0);
				final HashSet _indicesAlbumApp = new HashSet<>(0);
				final TableSchema _infoAlbumApp = new TableSchema("album_app", _columnsAlbumApp, _foreignKeysAlbumApp, _indicesAlbumApp);
				final TableSchema _existingAlbumApp = TableSchema.read(_db, "album_app");
				// album_app is checked first. A mismatch there returns before media_app is read.
				if (!_infoAlbumApp.equals(_existingAlbumApp)) {
					return new OpenCallback.CheckResult(false, "album_app(com.norvarex.applock.model.Album).\n"
							+ " Expected:\n" + _infoAlbumApp + "\n"
							+ " Found:\n" + _existingAlbumApp);
				}
				final HashMap<String, TableSchema.ColumnSchema> _columnsMediaApp = new HashMap<String, TableSchema.ColumnSchema>(6);
				_columnsMediaApp.put("name", new TableSchema.ColumnSchema(0, "name", "TEXT", null, true, 1));
				// In media_app, path alone forms the primary key.
				_columnsMediaApp.put("path", new TableSchema.ColumnSchema(1, "path", "TEXT", null, true, 1));
				_columnsMediaApp.put("lastName", new TableSchema.ColumnSchema(0, "lastName", "TEXT", null, true, 1));
				_columnsMediaApp.put("lastPath", new TableSchema.ColumnSchema(0, "lastPath", "TEXT", null, true, 1));
				// In media_app, albumId is not part of the key.
				_columnsMediaApp.put("albumId", new TableSchema.ColumnSchema(0, "albumId", "INTEGER", null, true, 1));
				_columnsMediaApp.put("lastAlbumName", new TableSchema.ColumnSchema(0, "lastAlbumName", "TEXT", null, true, 1));
				final HashSet _foreignKeysMediaApp = new HashSet<>(0);
				final HashSet _indicesMediaApp = new HashSet<>(0);
				final TableSchema _infoMediaApp = new TableSchema("media_app", _columnsMediaApp, _foreignKeysMediaApp, _indicesMediaApp);
				final TableSchema _existingMediaApp = TableSchema.read(_db, "media_app");
				// A mismatch returns a failed result carrying the expected and found schemas as
				// text; nothing is thrown here.
				if (!_infoMediaApp.equals(_existingMediaApp)) {
					return new OpenCallback.CheckResult(false, "media_app(com.norvarex.applock.model.MediaItem).\n"
							+ " Expected:\n" + _infoMediaApp + "\n"
							+ " Found:\n" + _existingMediaApp);
				}
				return new OpenCallback.CheckResult(true, null);
			}
		}, "f9c8a853c5b0b97f736d2d34a03462b8", "1e36d797df35ba2eff0255a908918e70");
		final Context _context = config.context;
		final OpenHelper.Settings _sqliteConfig = new OpenHelper.Settings(_context, config.name, _openCallback, false);
		final OpenHelper _helper = config.helperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	public final List getMigrations(LinkedHashMap autoMigrationSpecs) {
		// No migrations are supplied; the list is always empty.
		return Arrays.asList(new SchemaMigration[0]);
	}

	@Override
	public final Set<Class<Object>> getMigrationSpecs() {
		return new HashSet<Class<Object>>();
	}

	@Override
	public final Map<Class<?>, List<Class<?>>> getTypeConverters() {
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		_typeConvertersMap.put(AlbumDao.class, Collections.emptyList());
		// The AlbumMediaStore type is registered, although mediaDao hands out an AlbumMediaDao
		// instance.
		_typeConvertersMap.put(AlbumMediaStore.class, Collections.emptyList());
		return _typeConvertersMap;
	}

	@Override
	public final AlbumDao albumDao() {
		// Double-checked lazy creation. The volatile field publishes the instance, and the lock
		// ensures only one is built.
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
		// Same pattern as albumDao. Both getters lock on this, so their first creations run one at
		// a time.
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
