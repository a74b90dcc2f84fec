/*
 * Shows the details of one media file in a bottom sheet: a thumbnail, its name and path, two dates
 * and its size. onCreateView looks up each required child view in a fixed order and builds the
 * binding, or throws with the resource name of the first view it cannot find. onViewCreated then
 * fills those views from mediaItem, which the caller must set before the view is created. The date
 * and size helpers read the file system on every call and return "N/A" when nothing exists at the
 * path.
 */
package app.dialog

import android.os.Bundle
import android.system.Os
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R.id as ViewIds
import app.binding.DetailsBinding
import com.bumptech.glide.Glide
import com.norvarex.applock.model.MediaItem
import androidx.viewbinding.ViewBindings
import java.io.File
import java.text.DateFormat
import java.text.DecimalFormat
import java.util.Date
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

class DetailsDialog : BaseBottomSheetDialog() {

    /**
     * Must be assigned before onViewCreated runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaItem: MediaItem
    /**
     * Assigned only inside onCreateView once every lookup succeeds; onViewCreated relies on that
     * having happened.
     */
    private lateinit var binding: DetailsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_details, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = ViewIds.ic_close
        // Each failed lookup leaves the block through return@run while missingId still holds the
        // id it just tried, so the code after the block reports that view. On success the block
        // returns from onCreateView itself.
        run {
            val icClose = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = ViewIds.iv_type
            val ivType = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = ViewIds.line
            val line = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = ViewIds.tv_last_open
            val tvLastOpen = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.tv_last_open_title
            // The title views only have to exist; they are not kept in the binding.
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.tv_last_update
            val tvLastUpdate = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.tv_last_update_title
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.tv_name
            val tvName = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.tv_path
            val tvPath = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.tv_path_title
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.tv_size
            val tvSize = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            // The inflated root must be a ConstraintLayout, or the cast throws ClassCastException.
            binding = DetailsBinding(
                view as ConstraintLayout, icClose, ivType, line, tvLastOpen,
                tvLastUpdate, tvName, tvPath, tvSize
            )
            return binding.root
        }
        // Reached only after a lookup failed; getResourceName turns the numeric id into a readable
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Glide takes the path as the image source and shows ic_no_photo_vault if loading fails;
        // the request is tied to the ImageView's lifecycle.
        Glide.with(binding.ivType).load(mediaItem.path).error(R.drawable.ic_no_photo_vault)
            .into(binding.ivType)
        binding.icClose.setOnClickListener {
            dismiss()
        }
        binding.tvPath.text = mediaItem.path
        binding.tvName.text = mediaItem.name
        binding.tvLastOpen.text = getLastModifiedFormatted(mediaItem.path)
        binding.tvLastUpdate.text = getLastUpdatedFormatted(mediaItem.path)
        binding.tvSize.text = getFileSizeFormatted(mediaItem.path)
    }

    /**
     * Reads st_atime, the last access time, through lstat, which describes a symbolic link itself
     * rather than its target. It formats that time as a medium-length date in the default locale;
     * the result fills the "last open" field.
     */
    private fun getLastModifiedFormatted(filePath: String): String {
        val file = File(filePath)
        return if (file.exists()) {
            // st_atime is given in seconds
            val lastModifiedMillis = Os.lstat(file.absolutePath).st_atime * 1000
            val lastModifiedDate = Date(lastModifiedMillis)
            val dateFormat =
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()) // Format ngày

            dateFormat.format(lastModifiedDate)
        } else {
            "N/A" // Nếu file không tồn tại
        }
    }

    /**
     * Uses File.lastModified, which is already in milliseconds. It returns 0 when the time cannot
     * be read, and that would format as the start of the epoch.
     */
    private fun getLastUpdatedFormatted(filePath: String): String {
        val file = File(filePath)
        return if (file.exists()) {
            val lastModifiedDate = Date(file.lastModified())
            val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
            dateFormat.format(lastModifiedDate)
        } else {
            "N/A"
        }
    }

    /**
     * Picks the unit as floor(log base 1024 of the size) and divides by 1024 to that power.
     * Example: 1,536 bytes gives log10(1536)/log10(1024) ≈ 1.06, so 1, and 1536/1024 = 1.5, which
     * prints "1.5 kB". 500 bytes gives 0 and prints "500 B".
     */
    private fun getFileSizeFormatted(filePath: String): String {
        val file = File(filePath)
        if (!file.exists()) {
            return "N/A"
        }
        val sizeInBytes = file.length()
        // log10 of 0 is negative infinity, so empty files return "0" with no unit before the log
        // is taken.
        if (sizeInBytes <= 0) {
            return "0"
        }
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        val digitGroups = (log10(sizeInBytes.toDouble()) / log10(1024.0)).toInt()
        // The pattern groups thousands and keeps at most one decimal; 1,023 bytes prints "1,023
        // B".
        return DecimalFormat("#,##0.#").format(
            sizeInBytes / 1024.0.pow(digitGroups.toDouble())
        ) + " " + units[digitGroups]
    }

}
