/*
 * Shows a bottom-anchored, non-modal window in which a hand icon repeatedly slides across a switch
 * next to the app's label. onCreate registers a local close receiver, builds SettingsItemBinding
 * from the inflated layout and fills in the message. It then prepares a TranslateAnimation that
 * slideHand starts every 2.5 s from a single-thread executor. The window finishes after 8 s or on
 * an in-process "ACTION_CLOSE_PERMISSION" broadcast. onDestroy undoes the receiver, executor,
 * animation and timer set up in onCreate.
 */
package com.norvarex.applock.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.TextUtilsCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import app.binding.SettingsItemBinding
import app.lock.GuideDialogTouchListener
import app.lock.SettingsClickListener
import work.SlideRunnable
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class GuideDialogActivity : AppCompatActivity() {
    private var executor: ScheduledExecutorService? = null
    private var slideAnimation: TranslateAnimation? = null
    /**
     * This handler only runs the delayed finish and is cleared in onDestroy.
     */
    private val handler = Handler()
    private val hideRunnable = Runnable { finish() }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    object AppUtils {

        /**
         * Returns the string behind the app's label resource, or null on any failure. For example,
         * a literal label gives labelRes 0, so getString throws and the exception is caught.
         */
        fun getAppName(context: Context): String? {
            var label: String? = null
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val applicationInfo = packageInfo.applicationInfo
                val labelRes = applicationInfo.labelRes
                label = context.resources.getString(labelRes)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return label
        }

        fun dpToPx(context: Context, dp: Float): Int {
            val density = context.resources.displayMetrics.density
            // Rounds to the nearest pixel for positive values: 18 dp at density 2.75 gives 49.5 +
            // 0.5 = 50 px.
            return (dp * density + 0.5f).toInt()
        }
    }

    private lateinit var binding: SettingsItemBinding
    
    
    /**
     * Any intent matching the registered filter finishes the dialog.
     */
    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }
    
    @SuppressLint("StringFormatInvalid", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Đăng ký broadcast receiver để đóng dialog khi cần
        val filter = IntentFilter("ACTION_CLOSE_PERMISSION")
        // LocalBroadcastManager delivers only broadcasts sent inside this process.
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, filter)
        
        // Portrait is requested on every release except API 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val view = layoutInflater.inflate(R.layout.activity_dialog_guide, null, false)
        // Looks up a child of the inflated layout, failing with the same message as a generated binding
        fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Views that the binding does not keep are still required by the layout
        requireView<ImageView>(R.id.close_img)
        val row = requireView<RelativeLayout>(R.id.close_layout)
        // The root FrameLayout is passed to the binding twice, as root and as frame.
        val frame = view as FrameLayout
        val label = requireView<TextView>(R.id.id_dialog_msg)
        val icon = requireView<ImageView>(R.id.id_hand_image)
        requireView<ImageView>(R.id.img_guide_appicon)
        val toggle = requireView<SwitchCompat>(R.id.switch_locker)
        val summary = requireView<TextView>(R.id.text_turn_locker)
        requireView<ConstraintLayout>(R.id.top_layout)
        binding = SettingsItemBinding(frame, row, frame, label, icon, toggle, summary)
        setContentView(binding.root)
        binding.frame.setOnTouchListener(GuideDialogTouchListener(this@GuideDialogActivity))

        binding.row.setOnClickListener(SettingsClickListener(this, 0))

        val params = window.attributes
        // Gravity.BOTTOM anchors the window to the bottom of the screen.
        params.gravity = Gravity.BOTTOM
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val width = display.width
        // Example: a 1080 px display at density 3.0 gives 1080 − 54 = 1026 px.
        params.width = width - AppUtils.dpToPx(this, 18f)
        
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.attributes = params
        // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        var message = getResources().getString(R.string.find_app_to_give_permission)
        try {
            // A format failure is swallowed and leaves the raw string. A null app name is
            // formatted by %s as "null".
            message = String.format(message, AppUtils.getAppName(this@GuideDialogActivity))
        } catch (e: Exception) {
        }
        binding.label.text = message
        binding.summary.text = AppUtils.getAppName(this@GuideDialogActivity)
        val currentLocale: Locale = Locale.getDefault()
        // The offset is negated for right-to-left locales so the hand moves toward the line's end.
        // toInt truncates toward zero, so −20 dp at density 2 gives −39.5 → −39 px, not −40.
        val offsetPx = if (TextUtilsCompat.getLayoutDirectionFromLocale(currentLocale) == View.LAYOUT_DIRECTION_RTL) AppUtils.dpToPx(this, -20f) else AppUtils.dpToPx(this, 20f)

        slideAnimation = TranslateAnimation(0f, offsetPx.toFloat(), 0f, 0f).apply {
            setDuration(800)
        }
        // fillAfter keeps the hand at its end position between slides.
        slideAnimation?.setFillAfter(true)
        slideAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The switch is unchecked when each slide starts and checked when it ends, so
                // every pass shows it turning on.
                binding.toggle.setChecked(false)
            }

            override fun onAnimationEnd(animation: Animation) {
                binding.toggle.isChecked = true
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        executor = Executors.newSingleThreadScheduledExecutor()
        // The first run happens at once. Each later run starts 2500 ms after the previous run
        // returns.
        executor?.scheduleWithFixedDelay(SlideRunnable(this, 1), 0, 2500, TimeUnit.MILLISECONDS)

        // With the 8 s close, roughly four slides play.
        handler.postDelayed(hideRunnable, 8000)
    }



    /** One slide of the hand over the switch (SlideRunnable runs it on the UI thread). */
    fun slideHand() {
        // After onDestroy has nulled slideAnimation, a late call does nothing.
        slideAnimation?.let { binding.icon.startAnimation(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        
        // Hủy đăng ký broadcast receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver)
        
        // shutdown stops future scheduled runs but does not interrupt a run already in progress.
        executor?.shutdown()
        binding.icon.clearAnimation()
        slideAnimation = null
        // This removes the pending finish so it cannot run after destruction.
        handler.removeCallbacks(hideRunnable)
    }
}
