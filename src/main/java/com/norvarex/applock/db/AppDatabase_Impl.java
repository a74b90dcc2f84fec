/*
 * Builds and manages a Room-backed SQLite database holding one table, locked_app, with a text
 * packageName key and an integer state. createOpenHelper wraps a delegate in RoomOpenHelper. The
 * delegate creates the tables on first open and checks the on-disk layout against the expected one
 * on later opens. On each open it stores the database and starts invalidation tracking.
 * clearAllTables empties the table, and appLockDao hands out one shared DAO instance per database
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

import app.media.AppDao;
import dao.AppDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class AppDatabase_Impl extends AppDatabase {
	/**
	 * Filled lazily by appLockDao. It is volatile so a thread that sees a non-null value in the
	 * unlocked first check also sees a fully built instance.
	 */
	public volatile AppDao_Impl _appDao;

	@Override
	public final InvalidationTracker createInvalidationTracker() {
		// Both maps are empty because the schema has no FTS shadow tables or views. The trailing
		// table names are what the tracker watches, here only locked_app.
		final HashMap _shadowTablesMap = new HashMap<>(0);
		final HashMap _viewTables = new HashMap<>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "locked_app");
	}

	@Override
	public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
		// Version 1. The first hash passed after this delegate must equal the identity hash
		// written in createAllTables.
		final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
			@Override
			public final void createAllTables(SupportSQLiteDatabase _db) {
				// packageName is the primary key, so each package can have at most one row.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `locked_app` (`packageName` TEXT NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
				_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// Row 42 stores the identity hash. It must match the first hash passed to
				// RoomOpenHelper, and both must change together with the schema.
				_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '572516d5a60c37c4d7b18be1f91c9b9c')");
			}

			@Override
			public final void dropAllTables(SupportSQLiteDatabase _db) {
				// Only the data table is dropped here; room_master_table is left as it is.
				_db.execSQL("DROP TABLE IF EXISTS `locked_app`");
				if (AppDatabase_Impl.this.mCallbacks != null) {
					for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
						AppDatabase_Impl.this.mCallbacks.get(_i).getClass();
					}
				}
			}

			@Override
			public final void onCreate(SupportSQLiteDatabase db) {
				if (AppDatabase_Impl.this.mCallbacks != null) {
					for (int i = 0, size = AppDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
						AppDatabase_Impl.this.mCallbacks.get(i).getClass();
					}
				}
			}

			@Override
			public final void onOpen(SupportSQLiteDatabase _db) {
				// The handle is stored first, the tracker is then set up on that same handle, and
				// only after that does each registered callback's onOpen receive it.
				AppDatabase_Impl.this.mDatabase = _db;
				AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
				if (AppDatabase_Impl.this.mCallbacks != null) {
					for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
						AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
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
				final HashMap<String, TableInfo.Column> _columnsLockedApp = new HashMap<String, TableInfo.Column>(2);
				// The fourth argument is the column's position in the primary key, with 0 for
				// columns outside it. packageName is the only key column.
				_columnsLockedApp.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsLockedApp.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet _foreignKeysLockedApp = new HashSet<>(0);
				final HashSet _indicesLockedApp = new HashSet<>(0);
				final TableInfo _infoLockedApp = new TableInfo("locked_app", _columnsLockedApp, _foreignKeysLockedApp, _indicesLockedApp);
				// Reads the live columns, foreign keys and indices of locked_app and compares them
				// with the expected layout through TableInfo.equals. On a mismatch it returns a
				// failure that carries both descriptions.
				final TableInfo _existingLockedApp = TableInfo.read(_db, "locked_app");
				if (!_infoLockedApp.equals(_existingLockedApp)) {
					return new RoomOpenHelper.ValidationResult(false, "locked_app(com.norvarex.applock.db.LockedAppEntity).\n"
							+ " Expected:\n" + _infoLockedApp + "\n"
							+ " Found:\n" + _existingLockedApp);
				}
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "572516d5a60c37c4d7b18be1f91c9b9c", "7d0b0b853640979dba826719b23a3010");
		final Context _context = config.context;
		// The database file name comes from the configuration. The RoomOpenHelper above becomes
		// the callback, so its create, validate and open hooks run when the helper opens the
		// database.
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
		// The base-class check guards against running on the main thread, since the delete,
		// checkpoint and VACUUM below all block.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			_db.execSQL("DELETE FROM `locked_app`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// This runs in finally, so the checkpoint and VACUUM follow even if the delete threw.
			// VACUUM is skipped while an enclosing transaction is still open, because SQLite
			// cannot vacuum inside one.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		// The DAO type maps to an empty list, meaning it needs no type converters.
		_typeConvertersMap.put(AppDao.class, Collections.emptyList());
		return _typeConvertersMap;
	}

	@Override
	public final AppDao appLockDao() {
		// The fast path returns without locking once the DAO exists. The second null check inside
		// the lock stops two threads that both saw null from creating two instances.
		if (_appDao != null) {
			return _appDao;
		} else {
			synchronized (this) {
				if(_appDao == null) {
					_appDao = new AppDao_Impl(this);
				}
				return _appDao;
			}
		}
	}
}
