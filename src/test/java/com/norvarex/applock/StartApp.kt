/*
 * Runs the app outside a device. main passes its arguments to StartHost through system properties
 * and runs it under JUnit. StartHost launches the chosen activity inside Robolectric, follows up
 * to ten activity starts, prints what ends up in front and saves a PNG of its window. Setting the
 * start.pin property first makes the run behave like an app already set up with that PIN.
 */
package com.norvarex.applock

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.vault.Databases
import com.norvarex.applock.activity.startProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings
import prefs.AppPrefs
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/** The start command: runs the app in its host (Robolectric) from the activity named in args[0] or -Dstart.activity. */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        // Each setting takes the argument if one is given, else the -D property, else the default.
        // With no arguments and no properties, the run starts SplashActivity and writes
        // target/start.png.
        System.setProperty("start.activity", args.getOrElse(0) { System.getProperty("start.activity", "com.norvarex.applock.activity.SplashActivity") })
        System.setProperty("start.png", args.getOrElse(1) { System.getProperty("start.png", "target/start.png") })
        // StartHost runs in this same JVM and reads back the properties set above.
        val result = JUnitCore.runClasses(StartHost::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        // The exit code is 0 only when StartHost passed, otherwise 1, after each failure's trace
        // has been printed.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** Launches the activity with the real Application, runs the main looper and follows the activities it starts. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {
    @Test
    fun start() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        System.getProperty("start.pin")?.let { pin ->
            // an app already set up: its PIN stored, the first launch behind it, overlay granted
            val context = RuntimeEnvironment.getApplication()
            AppPrefs.putString(context, "default_pass_code", pin)
            AppPrefs.putBoolean(context, "is_pass_code_sssss", true)
            AppPrefs.putBoolean(context, "tag_is_setup", true)
            context.getSharedPreferences("TAG_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("IS_FIRST_TIME_LAUNCH", false).commit()
            ShadowSettings.setCanDrawOverlays(true)
        }
        startProcess()
        @Suppress("UNCHECKED_CAST")
        var front: Activity = Robolectric.buildActivity(Class.forName(System.getProperty("start.activity")) as Class<Activity>).setup().get()
        // At most ten hops are followed; the loop stops earlier once an idle pass starts no
        // activity.
        for (step in 0 until 10) {
            // Advancing the main looper clock by 10 seconds also runs delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            // the last started activity of this app; system intents (no component) are not followed
            val started = generateSequence { app.nextStartedActivity }.filter { it.component != null }.toList()
            // nextStartedActivity hands out each start once and returns null when none is left,
            // which ends the sequence. Only the last start of each pass is followed.
            val next = started.lastOrNull() ?: break
            println("started: ${next.component?.className}")
            @Suppress("UNCHECKED_CAST")
            front = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
        println("in front: ${front.javaClass.name}")
        // The read is wrapped in runCatching because it can throw in a run where the media
        // database was never set up.
        if (runCatching { Databases.dbMediaLock }.isSuccess) println("media database: ${Databases.dbMediaLock.openHelper.databaseName}")
        val root = front.window.decorView
        texts(root).forEach { println("  text: $it") }
        // Bitmap.createBitmap rejects a zero width or height, so a window that was never measured
        // still gets a 1 by 1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("start.png"))
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $out")
    }

    /**
     * Collects visible, non-blank texts depth first, in child order. A view that is not VISIBLE
     * drops its whole subtree, and Buttons and EditTexts count as TextViews.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
