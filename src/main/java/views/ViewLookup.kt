package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The child-view lookup of view bindings (ViewBindings.findChildViewById) with the id first, as the
 * screens call it.
 */
object ViewLookup {
    fun findChildViewById(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)

    fun findChildView(id: Int, view: View): View? = findChildViewById(id, view)
}
