/*
 * The three categories an AppInfo's type can hold; AppInfo defaults to Third.
 */
package com.norvarex.applock.model

import androidx.annotation.Keep

@Keep
enum class AppType {
    System, Advance, Third,
}
