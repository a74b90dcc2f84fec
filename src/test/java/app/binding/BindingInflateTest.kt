/*
 * Inflates two screen bindings in a themed context and checks that each field is the very view
 * found by its id. It also checks that binding a layout lacking those views fails with the first
 * missing id's resource name.
 */
package app.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Screens' bindings inflate their layouts and hand out the views the screens work with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflateTest {
    /**
     * Wrapping the application in the app theme lets layouts that use theme attributes inflate.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun importAlbumAndAppListScreensFindTheirViews() {
        val album = ImportAlbumBinding.inflate(inflater)
        assertSame(album.list, album.rootView.findViewById(R.id.rcv))
        assertSame(album.okButton, album.rootView.findViewById(R.id.tv_ok))
        assertSame(album.emptyLayout, album.rootView.findViewById(R.id.layout_no_content))

        val apps = AppLockListBinding.inflate(inflater)
        assertSame(apps.root, apps.getRoot())
        assertSame(apps.vp, apps.root.findViewById(R.id.vp))
        // Two fields name the same search container view.
        assertSame(apps.container, apps.containerSearch)
        assertTrue(apps.tab.parent === apps.root)
    }

    @Test
    fun aLayoutWithoutTheViewsIsRejectedNamingTheFirstMissingId() {
        // An empty FrameLayout holds none of the ids, so the message names toolbar, the first one
        // bind looks up.
        val error = runCatching { AppLockListBinding.bind(FrameLayout(context)) }.exceptionOrNull()
        assertEquals(
            "Missing required view with ID: " + context.resources.getResourceName(R.id.toolbar),
            error?.message
        )
    }
}
