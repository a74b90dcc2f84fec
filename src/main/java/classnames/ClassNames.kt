/*
 * Holds the canonical class names of the two settings activities as strings, computed once when
 * the object is first accessed.
 */
package classnames

import settings.FirstSettingsActivity
import settings.SecondSettingsActivity

object ClassNames {


    val firstClassName : String = FirstSettingsActivity::class.java.canonicalName as String

    val secondClassName : String = SecondSettingsActivity::class.java.canonicalName as String




}
