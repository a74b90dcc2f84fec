package app.views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The app's view lookup for its hand-written bindings: androidx ViewBindings.findChildViewById
 * with the id first. Returns null when rootView holds no view with that id below it.
 */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
