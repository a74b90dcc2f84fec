/*
 * Builds a one-stream SoundPool with sonification attributes and loads the click resource at
 * construction; callers play soundId through soundPool.
 */
package passcode.ui

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

/**
 * Holds the keypad's click sound, loaded once into its own SoundPool.
 */
class SoundPlayer(context: Context) {
    var soundPool: SoundPool? = SoundPool.Builder()
        .setMaxStreams(1)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()
    /**
     * This is initialized after soundPool because Kotlin runs property initializers in order.
     * Loading is asynchronous, so a play requested before it completes makes no sound.
     */
    var soundId: Int = soundPool!!.load(context, R.raw.key_click, 1)
}
