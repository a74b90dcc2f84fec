/*
 * Shows a no-title dialog for typing an album name. onCreateView inflates the layout, checks each
 * required child in a fixed order, then builds the binding. onViewCreated switches the texts to
 * rename mode when album is set, then wires the watcher and click listeners. Each listener gets
 * the dialog itself plus an int code, so it can read binding and album. Both coroutine scopes hang
 * off parentJob, which is cancelled when the view is destroyed.
 */
package app.dialog

import androidx.viewbinding.ViewBindings
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import app.binding.CreateAlbumBinding
import com.norvarex.applock.model.AlbumWithMedias
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.lock.ActionClickListener
import app.lock.MainActionClickListener
import permission.PermissionOkClickListener

class CreateAlbumDialog : DialogFragment() {
    /**
     * Must be set before the view is created to have effect. With a non-null inner album, the name
     * is prefilled and the title and button show rename texts; otherwise the dialog stays in
     * create mode.
     */
    var album: AlbumWithMedias? = null

    /**
     * Shared parent of both scopes. Being a SupervisorJob, one failing child does not cancel its
     * siblings.
     */
    val parentJob = SupervisorJob()
    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CreateAlbumBinding

    private val actionScope: CoroutineScope = CoroutineScope(Dispatchers.Main + parentJob)
    val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO + parentJob)

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.WideDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here ends every coroutine started in actionScope or ioScope. The job is a val
        // and is not replaced, so both scopes stay cancelled for the rest of this instance.
        parentJob.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            ivClear.setOnClickListener(ActionClickListener(this@CreateAlbumDialog, 2))
            cancel.setOnClickListener(MainActionClickListener(this@CreateAlbumDialog, 3))
            // The second check covers an AlbumWithMedias whose inner album is null; such a value
            // leaves the dialog in create mode.
            if (album != null && album?.album != null) {
                title.text =this@CreateAlbumDialog.getString(R.string.rename_album)
                editName.setText(album?.album?.name)
                ok.text = this@CreateAlbumDialog.requireContext().getText(R.string.rename)
            }
            editName.addTextChangedListener(AlbumNameTextWatcher(this@CreateAlbumDialog))
            ok.setOnClickListener(PermissionOkClickListener(this@CreateAlbumDialog, 3))
        }
    }

     override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
         val view = inflater.inflate(R.layout.dialog_create_or_edit, container, false)
         // missingId always holds the id being checked, so the thrown message names the first view
         // not found. For example, if edit_name exists but iv_clear does not, the message names
         // iv_clear.
         var missingId = R.id.edit_name
         val editName = ViewBindings.findChildViewById(view, R.id.edit_name) as EditText?
         if (editName != null) {
             missingId = R.id.iv_clear
             val ivClear = ViewBindings.findChildViewById(view, R.id.iv_clear) as ImageView?
             if (ivClear != null) {
                 missingId = R.id.tv_cancel
                 val cancel = ViewBindings.findChildViewById(view, R.id.tv_cancel) as TextView?
                 if (cancel != null) {
                     missingId = R.id.tv_ok
                     val ok = ViewBindings.findChildViewById(view, R.id.tv_ok) as TextView?
                     if (ok != null) {
                         missingId = R.id.tv_title
                         val title = ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?
                         if (title != null) {
                             // Assumes the layout root is a ConstraintLayout; any other root type
                             // throws ClassCastException here.
                             val root = view as ConstraintLayout
                             binding = CreateAlbumBinding(root, editName, ivClear, cancel, ok, title)
                             return root
                         }
                     }
                 }
             }
         }
         // getResourceName gives the full "package:type/entry" name for the missing id.
         val resourceName = view.resources.getResourceName(missingId)
         throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the WideDialog style when attached to an activity, and falls back to the default
        // dialog when activity is null.
        return activity?.let { Dialog(it, R.style.WideDialog) } ?: super.onCreateDialog(savedInstanceState)
    }
}
