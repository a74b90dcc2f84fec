package app.compat

import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

/**
 * Lets a full-screen window (the lock window) extend into the display cutout on the short edges,
 * so the app below does not show through beside the cutout.
 */
@RequiresApi(Build.VERSION_CODES.P)
fun WindowManager.LayoutParams.applyCutoutMode() {
    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
}
