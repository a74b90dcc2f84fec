/*
 * Shows image files as rows, each with its picture loaded by Glide and two text lines that
 * formatFileDateWith produces from the file's path, one with a day-and-month pattern and one with
 * a time pattern. A tap on a row hands its File to the IntruderClickListener given at
 * construction. View holders wrap an ItemIntruderBinding built from four looked-up child views,
 * and binding casts each holder back to IntruderViewHolder.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.vault.formatFileDateWith
import androidx.viewbinding.ViewBindings
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.bumptech.glide.Glide
import app.binding.ItemIntruderBinding
import com.makeramen.roundedimageview.RoundedImageView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The caller's ArrayList is held directly; changes to it need a notify call from outside, since
 * this class has no update method.
 */
class IntruderAdapter(
    private val list: ArrayList<File>,
    private val intruderAdapterListener: IntruderClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as IntruderViewHolder
        val file: File = list[position]
        viewHolder.apply {
            // Glide loads from the file's absolute path. R.drawable.image_default_album is handed
            // to placeholder.
            Glide.with(itemView).load(file.absoluteFile).placeholder(R.drawable.image_default_album)
                .into(binding.ivMain)
            // SimpleDateFormat "dd MMMM" gives a two-digit day and the full month name, such as
            // "05 March" in an English locale, and "HH:mm" gives 24-hour time such as "14:07"; new
            // formatters are made on each bind.
            binding.tvName.text = formatFileDateWith(file.absolutePath, SimpleDateFormat("dd MMMM", Locale.getDefault()))
            binding.tvCount.text = formatFileDateWith(file.absolutePath, SimpleDateFormat("HH:mm", Locale.getDefault()))
        }
        // Replaced on every bind, so a recycled row always reports the file it currently shows.
        viewHolder.itemView.setOnClickListener {
            intruderAdapterListener.onIntruderClick(file)
        }
    }

    /**
     * Children are checked in the order iv_main, iv_overlay, tv_count, tv_name. All four must
     * exist before ItemIntruderBinding is built.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_intruder, parent, false)
        var missingId = R.id.iv_main
        val ivMain = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.iv_main)
        if (ivMain != null) {
            missingId = R.id.iv_overlay
            val ivOverlay = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.iv_overlay)
            if (ivOverlay != null) {
                missingId = R.id.tv_count
                val tvCount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_count)
                if (tvCount != null) {
                    missingId = R.id.tv_name
                    val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                    if (tvName != null) {
                        // The item layout's root has to be a ConstraintLayout, or this cast
                        // throws.
                        val layout = view as ConstraintLayout
                        val itemBinding = ItemIntruderBinding(layout, ivMain, ivOverlay, tvCount, tvName)
                        return IntruderViewHolder(itemBinding)
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name of the first child that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    interface IntruderClickListener{
        fun onIntruderClick(albumItem: File)
    }

    inner class IntruderViewHolder(val binding: ItemIntruderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
