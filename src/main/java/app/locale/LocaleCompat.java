/*
 * Returns the first locale, at index 0, of a given LocaleList.
 */
package app.locale;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleCompat {
  public static Locale getFirstLocale(LocaleList localeList) {
    return localeList.get(0);
  }
}
