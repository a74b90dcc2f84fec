package app.util

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** The vibration of a wrong code or pattern (200 ms, default strength; API 26 and up). */
object VibrationHelper {
    @RequiresApi(Build.VERSION_CODES.O)
    fun pattern(): VibrationEffect = VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE)
}
