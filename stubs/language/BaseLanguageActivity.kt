// Stand-in for the language-picker base activity of the com.lib.language module (not served by any
// registry): lists the languages, keeps the one chosen, then hands over to the subclass.
package language

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import java.util.Locale

abstract class BaseLanguageActivity : AppCompatActivity() {
    /** The list is shown and the user is choosing. */
    abstract fun onLanguageSetupStart()

    /** The chosen language has been stored. */
    abstract fun onLanguageSetupEnd()

    /** Puts the stored language into effect (the subclass restarts its screens). */
    abstract fun applyLanguageChange()

    private lateinit var codes: Array<String>
    private lateinit var list: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.language_select)
        codes = resources.getStringArray(R.array.language_codes)
        list = findViewById(R.id.language_list)
        // Each language is named in itself, e.g. "Español", so a user who cannot read the current one finds it.
        val names = codes.map { code ->
            val locale = Locale.forLanguageTag(code)
            locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
        }
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, names)
        val current = codes.indexOf(storedLanguage())
        if (current >= 0) list.setItemChecked(current, true)
        findViewById<Button>(R.id.language_apply).setOnClickListener { choose() }
        onLanguageSetupStart()
    }

    /** The language in force: the picker's own key first, then TAG_LANGUAGE, then English. */
    private fun storedLanguage(): String {
        val fallback = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TAG_LANGUAGE, "en")
        return PreferenceManager.getDefaultSharedPreferences(this).getString(KEY_SELECTED_LANGUAGE, fallback) ?: "en"
    }

    private fun choose() {
        val position = list.checkedItemPosition
        if (position == ListView.INVALID_POSITION) return
        val code = codes[position]
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(KEY_SELECTED_LANGUAGE, code).apply()
        // A language has now been chosen, so later launches skip the picker.
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_TAG_LANGUAGE, code)
            .putBoolean(KEY_FIRST_TIME_LAUNCH, false)
            .apply()
        onLanguageSetupEnd()
        applyLanguageChange()
    }

    private companion object {
        const val PREFS = "TAG_PREFERENCES"
        const val KEY_TAG_LANGUAGE = "TAG_LANGUAGE"
        const val KEY_FIRST_TIME_LAUNCH = "IS_FIRST_TIME_LAUNCH"
        const val KEY_SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"
    }
}
