/*
 * Drives a numeric keypad that collects digits into a buffer, mirrors them on the indicator dots
 * and checks the entry once it reaches the maximum length. onClick adds or deletes a digit with
 * sound and haptic feedback. When the buffer becomes full, onClick locks input and posts run 300
 * ms later. run compares the trimmed entry with password and reports the result to the listener. A
 * wrong entry turns the dots to the error image, vibrates and schedules reset 500 ms later. Keys
 * are told apart by their tag: 0–9 for digits and -1 for delete.
 */
package passcode.ui

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Vibrator
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.os.VibrationEffect
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.norvarex.lib.passcode.view.KeyPadView

open class PasscodeView(root: View) : BasePasscodeView(root), Runnable, View.OnClickListener {

    /**
     * Set once the buffer is full. onClick then ignores taps, apart from calling onPressed, until
     * run clears it.
     */
    private var locked: Boolean = false
    private var indicator: PasscodeIndicator? = null
    /**
     * Indexed by digit: slot 0 holds keypad0 and slots 1–9 come from the three rows.
     */
    private lateinit var keypadList: Array<KeyPadView?>
    private var deleteButton: View? = null
    /**
     * Subclasses can override this to turn off both the key haptics and the wrong-entry vibration.
     */
    open val enableHaptic: Boolean
        get() = true
    private var builder =  StringBuilder()
    /**
     * Created on the first full entry with Handler(), so it binds to the looper of the thread that
     * calls onClick.
     */
    private var handler: Handler? = null

    final override fun setupViews() {
        indicator = PasscodeIndicator(root.findViewById(R.id.idicator))
        keypadList = arrayOfNulls(10)
         var keypad=root.findViewById<View>(R.id.keypad0) as KeyPadView
        bindKey(keypad,0)
        keypadList[0]=keypad
        keypad.tag = 0
        keypad.setOnClickListener(this)
        for (i in 0..2) {
            // Rows are found by the id names row0, row1 and row2. Each must exist and be a
            // ViewGroup, or the cast throws.
            val resID = root.context.resources.getIdentifier("row$i", "id", root.context.packageName)
            val group = root.findViewById<View>(resID) as ViewGroup
            for (j in 0 until group.childCount) {
                val child = group.getChildAt(j)
                if (child is KeyPadView) {
                    keypad=child
                    // Row 1, child 2 gives digit 6. j counts every child, including non-keypad
                    // ones, so each row needs at most three children to keep the digit within 1–9.
                    val value = (i * 3) + j + 1
                    bindKey(keypad,value)
                    keypad.tag = value
                    keypad.setOnClickListener(this)
                    keypadList[value ]=keypad
                }
            }
        }
        deleteButton = root.findViewById(R.id.del_btn)

            // INVISIBLE hides the button but keeps its space. A button that the layout already set
            // to GONE stays GONE, and onClick never changes a GONE button.
            if (!(deleteButton != null && deleteButton!!.visibility == View.GONE)) {
                deleteButton?.visibility = View.INVISIBLE
            }
           // onClick treats any negative tag as delete.
           deleteButton?.tag = Integer.valueOf(-1)
        deleteButton?.setOnClickListener(this)
    }

    override fun init() {
    }

    open fun bindKey(keypad: KeyPadView?, position: Int){
        // Because the type is set to 1 just before the check, only the tag decides. setupViews
        // sets the tag after calling bindKey, so each key is invalidated when it is first bound.
        keypad!!.keyPadType=1
        if (keypad.tag == null || keypad.keyPadType == 0) {
            keypad.invalidate()
        }
    }

    /**
     * Clears every dot, sets filledCount back to -1 and starts an empty buffer. It does not change
     * locked or the delete button.
     */
    final override fun reset() {
        val indicator = this.indicator
        if (indicator != null) {
            if (indicator.isVisible()) {
                for (i in 0 until indicator.container.getChildCount()) {
                    val dot = indicator.container.getChildAt(i) as ImageView
                    dot.setImageResource(R.drawable.un_fill_checkbox)
                }
                indicator.filledCount = -1
            }
        }
        builder = StringBuilder()
    }


    override fun onClick(view: View) {
        // Every clickable key must carry an Int tag, or this cast throws.
        val input = view.tag as Int
        // Called before the lock check, so the listener also hears taps made while an entry is
        // being checked.
        listener?.onPressed()
        if (locked) return
        if (input < 0) {
            try {
                feedback?.let {
                    // If anything in this block fails, such as a null sound pool or a delete on an
                    // empty buffer, the catch below only hides the delete button.
                    it.soundPool!!.play(
                        it.soundId,
                        0.5f,
                        0.5f,
                        1,
                        0,
                        1.0f
                    )
                }
                if ( enableHaptic) {
                    try {
                        root.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val indicator = this.indicator!!
                if (indicator.isVisible()) {
                    // A value of 0 or more means at least one dot is filled. That dot is cleared
                    // and the index steps back, for example from 2 to 1.
                    if (indicator.filledCount >= 0) {
                        val dot = indicator.container.getChildAt(indicator.filledCount) as ImageView
                        dot.setImageResource(R.drawable.un_fill_checkbox)
                        indicator.filledCount--
                    }
                }
                // On an empty buffer this throws StringIndexOutOfBoundsException, which the catch
                // handles.
                builder.deleteCharAt(builder.length - 1)
                if (builder.length == 0 && deleteButton!!.visibility != View.GONE) {
                    deleteButton!!.visibility = View.INVISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (deleteButton!!.visibility != View.GONE) {
                    deleteButton!!.setVisibility(View.INVISIBLE)
                }
            }
        } else {
            if (builder.length <= root.context.resources.getInteger(R.integer.max_passcode_length)) {
                for (keypad in keypadList) {
                    // All ten slots must hold a key, or this throws outside any try.
                    keypad!!.showNumber = true
                }
                if (deleteButton!!.visibility != View.GONE) {
                    deleteButton!!.visibility = View.VISIBLE
                }

                feedback?.let { it.soundPool!!.play(it.soundId, 0.5f, 0.5f, 1, 0, 1.0f) }
                if ( enableHaptic) {
                    try {
                        root.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val indicator = this.indicator!!
                if (indicator.isVisible()) {
                    // The dot advances only while it is below the last index. With length 4 it
                    // goes -1, 0, 1, 2, 3 and then stops, while extra digits still go into the
                    // buffer.
                    if (indicator.filledCount < indicator.length - 1) {
                        indicator.filledCount = indicator.filledCount + 1
                        val dot = indicator.container.getChildAt(indicator.filledCount) as ImageView
                        dot.setImageResource(R.drawable.fill_checkbox)

                        val anim = ScaleAnimation(
                            1f,
                            1.15f,
                            1f,
                            1.15f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f
                        )
                        // Keeps each filled dot at 1.15 times its size, scaled about its centre,
                        // after the 150 ms animation ends.
                        anim.fillAfter = true
                        anim.duration = 150
                        dot.startAnimation(anim)
                    }
                }
                builder.append(input)
            }
        }
        // When the buffer reaches exactly the maximum, input is locked and run is posted 300 ms
        // later, so the last dot is drawn before the check.
        if (builder.length == root.context.resources.getInteger(R.integer.max_passcode_length)) {
            if (handler == null) handler = Handler()
            locked = true
            handler!!.postDelayed(this, 300)
        }
    }

    final override fun run() {
        // The listener gets the raw buffer, before trimming.
        listener?.onInput(builder.toString())
        val codeInput = builder.toString()
        val listener = this@PasscodeView.listener

        // With no password and a listener present, any entry counts as correct. With no password
        // and no listener, the code goes on to the comparison, and a String never equals null.
        if (password == null && listener != null) {
            listener.onCorrect(codeInput)
        } else {
            // Trim leading and trailing characters <= ' ' before comparing
            var leftIndex = 0
            var rightIndex = codeInput.length - 1
            var isFoundLeft = false
            // " 12 " moves leftIndex to 1 and rightIndex from 3 down to 2, giving "12". An
            // all-space entry leaves leftIndex past rightIndex, giving an empty string.
            while (leftIndex <= rightIndex) {
                val left = codeInput[if (!isFoundLeft) leftIndex else rightIndex]
                val isWhiteSpaceLeft = left.toInt() <= 0x20
                if (!isFoundLeft) {
                    if (!isWhiteSpaceLeft) {
                        isFoundLeft = true
                    } else {
                        leftIndex++
                    }
                } else {
                    if (!isWhiteSpaceLeft) {
                        break
                    }
                    rightIndex--
                }
            }
            val cleanPass = codeInput.subSequence(leftIndex, rightIndex + 1).toString()
            if (cleanPass == password) {
                // This path does not call reset, so the buffer and dots stay full.
                this@PasscodeView.listener?.onCorrect(codeInput)
            } else {
                val indicator = this.indicator
                if (indicator != null && indicator.isVisible()) {
                    for (i in 0 until indicator.container.childCount) {
                        val dot = indicator.container.getChildAt(i) as ImageView
                        // filledCount drops to -1 at once, while the error images stay until the
                        // delayed reset.
                        dot.setImageResource(R.drawable.error_fill_checkbox)
                    }
                    indicator.filledCount = -1
                }

                // Runs 500 ms later on the main thread, after locked has been cleared, so digits
                // typed in that window are wiped by the reset.
                mainHandler.postDelayed({ reset() }, 500)
                if (enableHaptic) {
                    val vibrator =
                        root.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // API 26 and later use VibrationEffect; older versions use vibrate(long).
                        // Both give a single 500 ms pulse.
                        vibrator?.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        vibrator?.vibrate(500)
                    }
                }

                // Reported after the reset is scheduled and the vibration has started.
                this@PasscodeView.listener?.onWrong(codeInput)
            }
        }
        // Input is accepted again as soon as the check ends, before the delayed reset
        // runs.
        locked = false
    }
}
