/*
 * An image key for a passcode pad that dims to 60% opacity while pressed and returns to full
 * opacity on release or cancel, unless input is turned off with setEnableFunction. setShowNumber
 * switches the showNumber flag and redraws only when the value changes. When the flag is set to
 * true, the view posts itself as a Runnable to switch it back off after 5000 ms. Text and stroke
 * paints are set up once at construction and dropped when the view leaves its window.
 */
package com.norvarex.lib.passcode.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

@SuppressLint("AppCompatCustomView")
class KeyPadView(
    context: Context, attrs: AttributeSet
) : ImageView(context, attrs), Runnable {
    @JvmField
    var enabled: Boolean = true
    @JvmField
    var textPaint: Paint? = null
    @JvmField
    var strokePaint: Paint? = null
    @JvmField
    var showNumber = false

    @JvmField
    var keyPadType: Int = 0

    /**
     * Text is white at alpha 210 of 255, centered and sized from the _34ssp dimension; the stroke
     * is a white 4 px outline.
     */
    init {
        isClickable = true
        showNumber = false
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint!!.textSize = this.resources.getDimensionPixelSize(R.dimen._34ssp).toFloat()
        textPaint?.color = Color.WHITE
        textPaint?.alpha = 210
        textPaint?.textAlign = Paint.Align.CENTER
        val shadowPaint = Paint()
        shadowPaint.isAntiAlias = true
        if (strokePaint == null) {
            strokePaint = Paint()
            strokePaint!!.isAntiAlias = true
            strokePaint!!.style = Paint.Style.STROKE
        }
        strokePaint?.color = Color.WHITE
        strokePaint?.strokeWidth = 4f
        setPadding(2, 2, 2, 2)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDetachedFromWindow() {
        textPaint = null
        strokePaint = null
        super.onDetachedFromWindow()
    }

    /**
     * When enabled, the key calls super for click handling but returns true regardless, so the
     * rest of the gesture keeps arriving here; when disabled, it gets only the default behaviour.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enabled) {
            return super.onTouchEvent(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN ->
                alpha = 0.6f

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                alpha = 1.0f

            MotionEvent.ACTION_POINTER_UP ->
                alpha = 1.0f
        }
        super.onTouchEvent(event)
        return true
    }
    fun setEnableFunction(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * This is the delayed hide that setShowNumber posts.
     */
    override fun run() {
        setShowNumber(false)
    }

    fun setShowNumber(showNumber: Boolean) {
        val oldValue = this.showNumber
        this.showNumber = showNumber
        if (oldValue != this.showNumber) {
            invalidate()
        }
        // Each time true is set, the 5000 ms hide timer starts again.
        if (this.showNumber) {
            removeCallbacks(this)
            postDelayed(this, 5000)
        }
    }

    fun setKeyPadType(keyPadType: Int) {
        this.keyPadType = keyPadType
    }
}
