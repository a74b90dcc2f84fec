package com.norvarex.applock.db;

import android.content.Context;

import com.google.android.gms.internal.ads.u0_2;

import app.media.AppDao;
import dao.AppDao_Impl;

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
 * Database with one table, locked_app, keyed by packageName, at schema version 1.
 */
public final class AppDatabase_Impl extends AppDatabase {
	public volatile AppDao_Impl _appDao;

	@Override
	public final ChangeTracker createTracker() {
		final HashMap _shadowTablesMap = new HashMap<>(0);
		final HashMap _viewTables = new HashMap<>(0);
		// Change tracking covers only locked_app; there are no shadow or view tables.
		return new ChangeTracker(this, _shadowTablesMap, _viewTables, "locked_app");
	}

	@Override
	public final OpenHelper createHelper(DatabaseConfig config) {
		// Version 1. The first hash passed after this delegate must equal the identity hash
		// written in createTables.
		final OpenCallback _openCallback = new OpenCallback(config, new OpenCallback.SchemaDelegate(1) {
			@Override
			public final void createTables(SqlDatabase _db) {
				_db.execute("CREATE TABLE IF NOT EXISTS `locked_app` (`packageName` TEXT NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
				_db.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// Row 42 stores the identity hash. It must match the first hash passed to
				// OpenCallback, and both must change together with the schema.
				_db.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '572516d5a60c37c4d7b18be1f91c9b9c')");
			}

			@Override
			public final void dropTables(SqlDatabase _db) {
				_db.execute("DROP TABLE IF EXISTS `locked_app`");
				if (AppDatabase_Impl.this.callbacks != null) {
					for (int _i = 0, _size = AppDatabase_Impl.this.callbacks.size(); _i < _size; _i++) {
						// Only getClass is called on each callback; no drop hook runs.
						AppDatabase_Impl.this.callbacks.get(_i).getClass();
					}
				}
			}

			@Override
			public final void onCreated(SqlDatabase db) {
				if (AppDatabase_Impl.this.callbacks != null) {
					for (int i = 0, size = AppDatabase_Impl.this.callbacks.size(); i < size; i++) {
						AppDatabase_Impl.this.callbacks.get(i).getClass();
					}
				}
			}

			@Override
			public final void onOpened(SqlDatabase _db) {
				// The database is stored and the tracker initialised before any callback's onOpen,
				// so callbacks see a ready database.
				AppDatabase_Impl.this.database = _db;
				AppDatabase_Impl.this.initTracker(_db);
				if (AppDatabase_Impl.this.callbacks != null) {
					for (int _i = 0, _size = AppDatabase_Impl.this.callbacks.size(); _i < _size; _i++) {
						AppDatabase_Impl.this.callbacks.get(_i).onOpen(_db);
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
				final HashMap<String, TableSchema.ColumnSchema> _columnsLockedApp = new HashMap<String, TableSchema.ColumnSchema>(2);
				// The first argument is the column's position in the primary key, with 0 for
				// columns outside it. packageName is the only key column.
				_columnsLockedApp.put("packageName", new TableSchema.ColumnSchema(1, "packageName", "TEXT", null, true, 1));
				_columnsLockedApp.put("state", new TableSchema.ColumnSchema(0, "state", "INTEGER", null, true, 1));
				final HashSet _foreignKeysLockedApp = new HashSet<>(0);
				final HashSet _indicesLockedApp = new HashSet<>(0);
				final TableSchema _infoLockedApp = new TableSchema("locked_app", _columnsLockedApp, _foreignKeysLockedApp, _indicesLockedApp);
				final TableSchema _existingLockedApp = TableSchema.read(_db, "locked_app");
				// A mismatch returns a failed result carrying the expected and found schemas as
				// text; nothing is thrown here.
				if (!_infoLockedApp.equals(_existingLockedApp)) {
					return new OpenCallback.CheckResult(false, "locked_app(com.norvarex.applock.db.LockedAppEntity).\n"
							+ " Expected:\n" + _infoLockedApp + "\n"
							+ " Found:\n" + _existingLockedApp);
				}
				return new OpenCallback.CheckResult(true, null);
			}
		}, "572516d5a60c37c4d7b18be1f91c9b9c", "7d0b0b853640979dba826719b23a3010");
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
		// The DAO is registered with no type converters.
		_typeConvertersMap.put(AppDao.class, Collections.emptyList());
		return _typeConvertersMap;
	}

	@Override
	public final AppDao appDao() {
		// Double-checked lazy creation. The volatile field publishes the instance, and the lock
		// ensures only one is built.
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
