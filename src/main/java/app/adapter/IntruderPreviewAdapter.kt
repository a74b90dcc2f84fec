/*
 * Shows image files as preview rows with no click handling: Glide loads each file's picture, and
 * formatFileDateWith turns its path into a day-and-month line and a time line, using the same
 * patterns as IntruderAdapter. View holders wrap an IntruderPreviewItemBinding built from three
 * child views found by ID, and a missing one ends in an exception naming it.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.preview.IntruderPreviewItemBinding
import app.vault.formatFileDateWith
import androidx.viewbinding.ViewBindings
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds the caller's list itself; the adapter never changes it and has no refresh method of its
 * own.
 */
class IntruderPreviewAdapter(
    private val list: ArrayList<File>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as IntruderPreviewViewHolder
        val file: File = list[position]
        viewHolder.apply {
            // The image is loaded from file.path, with R.drawable.ic_no_photo_vault passed to placeholder.
            Glide.with(itemView).load(file.path).placeholder(R.drawable.ic_no_photo_vault).into(binding.ivMain)
            // tvName gets the "dd MMMM" form, such as "05 March", and tvCount the "HH:mm" form,
            // such as "14:07".
            binding.tvName.text = formatFileDateWith(file.absolutePath, SimpleDateFormat("dd MMMM", Locale.getDefault()))
            binding.tvCount.text = formatFileDateWith(file.absolutePath, SimpleDateFormat("HH:mm", Locale.getDefault()))
        }
    }

    /**
     * Children are checked in the order iv_main, tv_count, tv_name; missingId tracks the current
     * one so the exception names the first absent view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_preview_intruder, parent, false)
        var missingId = R.id.iv_main
        val ivMain = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.iv_main)
        if (ivMain != null) {
            missingId = R.id.tv_count
            val tvCount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_count)
            if (tvCount != null) {
                missingId = R.id.tv_name
                val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                if (tvName != null) {
                    // This cast fails unless the item layout's root is a ConstraintLayout.
                    val layout = view as ConstraintLayout
                    val itemBinding = IntruderPreviewItemBinding(layout, ivMain, tvCount, tvName)
                    return IntruderPreviewViewHolder(itemBinding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class IntruderPreviewViewHolder(val binding: IntruderPreviewItemBinding) : RecyclerView.ViewHolder(binding.root)
}
