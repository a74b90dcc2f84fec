package com.norvarex.applock.db

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of locked_app: the stored state of one package (1 locked, 2 notifications hidden, 3 both).
 */
@Keep
@Entity(tableName = "locked_app")
data class LockedAppEntity(
    @PrimaryKey val packageName: String,
    @ColumnInfo(name = "state") val lockState: Int
)
