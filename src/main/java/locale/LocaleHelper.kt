package locale

import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager
import java.util.Locale

/**
 * Applies the app's chosen language (a language tag such as "en" or "pt-BR") to a context. The
 * choice is kept in the default preferences under Locale.Helper.Selected.Language; without one the
 * device language is used.
 */
object LocaleHelper {
    private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"

    /** Stores the language and returns the context with it applied. */
    @JvmStatic
    fun setLocale(context: Context, language: String?): Context {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(SELECTED_LANGUAGE, language).apply()
        return language?.let { updateResources(context, it) } ?: context
    }

    /** Returns the context with the stored language applied. */
    @JvmStatic
    fun wrap(context: Context): Context {
        val language = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(SELECTED_LANGUAGE, Locale.getDefault().language)
        return language?.let { updateResources(context, it) } ?: context
    }

    @JvmStatic
    fun wrapContext(context: Context): Context = wrap(context)

    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale.forLanguageTag(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }
}
