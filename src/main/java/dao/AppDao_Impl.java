/*
 * Reads, inserts and deletes locked_app rows, each pairing a package name with an integer lock
 * state. getAll copies every row through a cursor into a new list, while insert and delete each
 * run in their own transaction. The insertion adapter and the delete statement are created once in
 * the constructor and shared by all calls on this instance.
 */
package dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.media.AppDao;
import com.norvarex.applock.db.LockedAppEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes locked_app rows for AppDatabase.appLockDao().
 */
public final class AppDao_Impl implements AppDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<LockedAppEntity> __insertionAdapterOfLockedAppEntity;
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public AppDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLockedAppEntity = new EntityInsertionAdapter<LockedAppEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE resolves a uniqueness conflict by removing the clashing row first, so
                // such an insert replaces the old row instead of throwing.
                return "INSERT OR REPLACE INTO `locked_app` (`packageName`,`state`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final LockedAppEntity entity) {
                // Bind positions are 1-based and follow the column list of the query: package name
                // at 1, lock state at 2.
                statement.bindString(1, entity.getPackageName());
                statement.bindLong(2, entity.getLockState());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM locked_app WHERE packageName = ?";
            }
        };
    }

    @Override
    public List<LockedAppEntity> getAll() {
        // The query has no arguments, so the statement takes 0 bind slots. It is released in the
        // finally block together with the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM locked_app", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, and throw if the table
            // lacks either column.
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            // The cursor's row count sizes the list. An empty table gives an empty list, not null.
            final List<LockedAppEntity> _result = new ArrayList<LockedAppEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new LockedAppEntity(_cursor.getString(_cursorIndexOfPackageName), _cursor.getInt(_cursorIndexOfState)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final LockedAppEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLockedAppEntity.insert(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(final String packageName) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
        _stmt.bindString(1, packageName);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(_stmt);
        }
    }
}
