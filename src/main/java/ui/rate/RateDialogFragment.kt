/*
 * Shows a five-star rating dialog that cannot be cancelled and passes the chosen star count to a
 * listener. onCreateView inflates the layout, looks up each required child and packs them into a
 * DialogRateBinding, throwing if one is missing. onViewCreated then wires each star to set the
 * shared rating field and redraw through updateViews. updateViews maps the rating to star tints, a
 * face image and texts, and any value outside 1 to 5 shows the unrated look. Tapping the rate
 * button hands the current rating to the listener and dismisses, and onDestroy puts the rating
 * back to DEFAULT_RATING.
 */
package ui.rate

import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.norvarex.applock.activity.SettingActivity
import androidx.core.content.ContextCompat
import databinding.DialogRateBinding
import androidx.viewbinding.ViewBindings

/**
 * The constructor takes a SettingActivity.RateListener but stores it as OnRatingListener, so that
 * type has to implement the nested interface for the assignment to compile.
 */
class RateDialogFragment(listener: SettingActivity.RateListener) : DialogFragment() {

    @JvmField val listener: OnRatingListener = listener
    /**
     * Set in onCreateView and read by onViewCreated and updateViews, so touching it before the
     * view is created throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogRateBinding
    /**
     * Current star count, where 0 means none chosen; each star click writes a value from 1 to 5
     * here, and updateViews reads it to decide what to draw.
     */
    @JvmField var rating = DEFAULT_RATING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this off, back presses and touches outside the dialog do not close it, which leaves
        // the rate button's dismiss call as the way out shown here.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_rate, container, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.ivRate
        // Each lookup runs only if the one before it succeeded, and missingId is advanced first,
        // so on failure it names the first absent child. For example, a layout without star_3
        // fails at star_3 even if later ids are also missing.
        val ivRate = ViewBindings.findChildViewById<ImageView>(view, R.id.ivRate)
        if (ivRate != null) {
            missingId = R.id.star_1
            val star1 = ViewBindings.findChildViewById<ImageView>(view, R.id.star_1)
            if (star1 != null) {
                missingId = R.id.star_2
                val star2 = ViewBindings.findChildViewById<ImageView>(view, R.id.star_2)
                if (star2 != null) {
                    missingId = R.id.star_3
                    val star3 = ViewBindings.findChildViewById<ImageView>(view, R.id.star_3)
                    if (star3 != null) {
                        missingId = R.id.star_4
                        val star4 = ViewBindings.findChildViewById<ImageView>(view, R.id.star_4)
                        if (star4 != null) {
                            missingId = R.id.star_5
                            val star5 = ViewBindings.findChildViewById<ImageView>(view, R.id.star_5)
                            if (star5 != null) {
                                missingId = R.id.tv_des
                                val tvDes = ViewBindings.findChildViewById<TextView>(view, R.id.tv_des)
                                if (tvDes != null) {
                                    missingId = R.id.tv_rate
                                    val tvRate = ViewBindings.findChildViewById<TextView>(view, R.id.tv_rate)
                                    if (tvRate != null) {
                                        // The layout's root must be a LinearLayout; any other root
                                        // type makes this cast throw ClassCastException.
                                        val root = view as LinearLayout
                                        // Assigned only after all eight children were found, so
                                        // the lateinit field is never filled from a partial
                                        // lookup.
                                        binding = DialogRateBinding(
                                            root, ivRate, star1, star2, star3, star4, star5,
                                            tvDes, tvRate
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup; the id is turned into its resource name so the
        // message shows a readable name instead of a number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the field so that a later updateViews call on this object starts from the unrated
        // state instead of the last pick.
        rating = DEFAULT_RATING
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Each star stores its own position as the rating and redraws. Tapping star 3 sets
            // rating to 3, which tints stars 1 to 3 while stars 4 and 5 stay unrated.
            star1.setOnClickListener {
                rating = 1
                updateViews()
            }
            star2.setOnClickListener {
                rating = 2
                updateViews()
            }
            star3.setOnClickListener {
                rating = 3
                updateViews()
            }
            star4.setOnClickListener {
                rating = 4
                updateViews()
            }
            star5.setOnClickListener {
                rating = 5
                updateViews()
            }
            // Draws the starting state before any tap; with rating at 0, this takes the else
            // branch in updateViews.
            updateViews()
            tvRate.setOnClickListener {
                // Reports whatever rating is current, including 0 if no star was tapped, and then
                // closes the dialog.
                listener.onRatingSelected(rating)
                dismiss()
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The return inside let exits onCreateDialog directly with a dialog that uses the
        // WideDialog style; the superclass dialog is used only when the fragment has no activity.
        return activity?.let { activity ->
            return Dialog(activity, R.style.WideDialog)
        } ?: super.onCreateDialog(savedInstanceState)
    }

    /**
     * Rebuilds the whole visual state from rating each time, so the order of earlier taps does not
     * matter. Every branch sets all five tints, the face image, both texts and the button
     * background.
     */
    fun updateViews() {
        // Does nothing while the fragment has no context, because the color lookups need one.
        context?.let { context ->
            when (rating) {
                // Ratings 1 to 3 share the oh_no description and differ only in how many stars are
                // tinted and which face is shown.
                1 -> {
                    // SRC_IN keeps only the star shape's alpha and replaces its colour with the
                    // rated or unrated colour.
                    binding.star1.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star2.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconNonRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star3.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconNonRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star4.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconNonRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star5.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconNonRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.tvRate.text = getString(R.string.rate)
                    binding.ivRate.setImageResource(R.drawable.embarrassed_1)
                    binding.tvDes.text = getString(R.string.oh_no)
                    binding.tvRate.setBackgroundResource(R.drawable.bg_button_select)
                }
                2 -> {
                    binding.star1.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star2.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star3.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconNonRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star4.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconNonRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star5.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconNonRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.tvRate.text = getString(R.string.rate)
                    binding.ivRate.setImageResource(R.drawable.embarrassed_2)
                    binding.tvDes.text = getString(R.string.oh_no)
                    binding.tvRate.setBackgroundResource(R.drawable.bg_button_select)
                }
                3 -> {
                    binding.star1.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star2.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star3.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star4.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconNonRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star5.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconNonRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.tvRate.text = getString(R.string.rate)
                    binding.ivRate.setImageResource(R.drawable.oh_no_3)
                    binding.tvDes.text = getString(R.string.oh_no)
                    binding.tvRate.setBackgroundResource(R.drawable.bg_button_select)
                }
                // Ratings 4 and 5 switch the description to like_feedback; rating 5 also tints the
                // fifth star and shows the love_5 face.
                4 -> {
                    binding.star1.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star2.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star3.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star4.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star5.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconNonRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.tvRate.text = getString(R.string.rate)
                    binding.ivRate.setImageResource(R.drawable.wink_4)
                    binding.tvDes.text = getString(R.string.like_feedback)
                    binding.tvRate.setBackgroundResource(R.drawable.bg_button_select)
                }

                5 -> {
                    binding.star1.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star2.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star3.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star4.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star5.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.tvRate.text = getString(R.string.rate)
                    binding.ivRate.setImageResource(R.drawable.love_5)
                    binding.tvDes.text = getString(R.string.like_feedback)
                    binding.tvRate.setBackgroundResource(R.drawable.bg_button_select)
                }
                else -> {
                    // Any value outside 1 to 5, such as the default 0, clears all stars and shows
                    // the maybe_late text with the bg_button background instead of
                    // bg_button_select.
                    binding.star1.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconNonRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star2.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconNonRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star3.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconNonRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star4.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconNonRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.star5.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorIconNonRate),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.tvRate.text = getString(R.string.maybe_late)
                    binding.ivRate.setImageResource(R.drawable.friendly_1)
                    binding.tvDes.text = getString(R.string.work_hard)
                    binding.tvRate.setBackgroundResource(R.drawable.bg_button)
                }
            }
        }
    }


    /**
     * Implemented by whatever receives the result; onRatingSelected gets the rating held at the
     * moment the rate button was tapped.
     */
    interface OnRatingListener {
        fun onRatingSelected(rating: Int)
    }

    companion object {
        /**
         * Zero lies outside 1 to 5, so it always selects the unrated branch of updateViews.
         */
        const val DEFAULT_RATING = 0
    }
}
