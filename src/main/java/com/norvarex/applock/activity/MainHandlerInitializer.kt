/*
 * Gives a lazy delegate a new Handler bound to the main thread's Looper.
 */
package com.norvarex.applock.activity

import android.os.Handler
import android.os.Looper

object MainHandlerInitializer : Function0<Handler>{
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
