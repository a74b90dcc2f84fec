/*
 * Builds a toast whose view is put together in code as a horizontal LinearLayout, and shows it for
 * a chosen number of milliseconds rather than the system's fixed lengths. create lays out the
 * views and returns a TimedToast. That toast's show cancels whichever toast currentToast holds,
 * records itself there and posts its own cancel after the duration. makeText only forwards to
 * create with the same defaults.
 */
package toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

/**
 * The app's custom toast: an icon and a text in the given font on the given background (tinted
 * with tint when set), with an arrow in arrowColorRes when showArrow, shown for duration ms.
 */
object ToastHelper {
    /** The toast on screen; showing another one replaces it. */
    @JvmField
    var currentToast: Toast? = null

    object CustomToastBuilder {
        @JvmStatic
        fun create(
            context: Context,
            text: String,
            icon: Int,
            font: Int,
            background: Int,
            tint: Int? = null,
            arrowColorRes: Int,
            showArrow: Boolean,
            duration: Int = 1600
        ): Toast {
            // Sizes are in dp scaled by density: at density 2.0 the 12 dp padding becomes 24 px
            // and the 24 dp icon 48 px square.
            val density = context.resources.displayMetrics.density
            val padding = (12 * density).toInt()
            val content = LinearLayout(context)
            content.orientation = LinearLayout.HORIZONTAL
            content.gravity = Gravity.CENTER_VERTICAL
            content.setPadding(padding, padding, padding, padding)
            // mutate gives this view its own drawable state, so tinting it leaves other uses of
            // the same background resource untinted; with no tint the drawable keeps its colors.
            content.background = ContextCompat.getDrawable(context, background)?.mutate()?.also { drawable ->
                tint?.let { DrawableCompat.setTint(drawable, ContextCompat.getColor(context, it)) }
            }
            val iconView = ImageView(context)
            iconView.setImageResource(icon)
            content.addView(iconView, LinearLayout.LayoutParams((24 * density).toInt(), (24 * density).toInt()))
            val textView = TextView(context)
            textView.text = text
            textView.typeface = ResourcesCompat.getFont(context, font)
            textView.setTextColor(ContextCompat.getColor(context, R.color.toast_text))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.setPadding(padding, 0, padding, 0)
            content.addView(textView)
            if (showArrow) {
                val arrow = ImageView(context)
                arrow.setImageResource(R.drawable.ic_toast_arrow)
                arrow.setColorFilter(ContextCompat.getColor(context, arrowColorRes))
                content.addView(arrow, LinearLayout.LayoutParams((16 * density).toInt(), (16 * density).toInt()))
            }
            val toast = TimedToast(context, duration)
            toast.view = content
            // This only picks the system length, since TimedToast cancels the toast at duration:
            // the default 1600 picks LENGTH_SHORT and 3000 picks LENGTH_LONG.
            toast.duration = if (duration > 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            return toast
        }
    }

    private class TimedToast(context: Context, private val shownFor: Int) : Toast(context) {
        override fun show() {
            // Cancelling the previously shown toast makes a new TimedToast replace it instead of
            // waiting behind it.
            currentToast?.cancel()
            currentToast = this
            super.show()
            // Hides the toast after shownFor ms on the main thread, whichever thread called show.
            Handler(Looper.getMainLooper()).postDelayed({ cancel() }, shownFor.toLong())
        }
    }

    @JvmStatic
    fun makeText(
        context: Context, text: String, icon: Int, font: Int,
        background: Int, tint: Int?, arrowColorRes: Int,
        showArrow: Boolean, duration: Int = 1600
    ): Toast = CustomToastBuilder.create(context, text, icon, font, background, tint, arrowColorRes, showArrow, duration)
}
