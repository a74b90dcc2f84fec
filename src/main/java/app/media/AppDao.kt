package app.media

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.norvarex.applock.db.LockedAppEntity

/**
 * Stored lock states of packages (locked_app). Implemented by dao.AppDao_Impl.
 */
@Dao
interface AppDao {
    @Query("SELECT * FROM locked_app")
    fun getAll(): List<LockedAppEntity>

    /** Callers delete a package's row before inserting it again; a leftover row is replaced. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: LockedAppEntity)

    @Query("DELETE FROM locked_app WHERE packageName = :packageName")
    fun delete(packageName: String)
}
