/*
 * Returns a new PackageReceiver on each call; the service's lazy property calls it once per
 * service.
 */
package com.norvarex.applock.service

import app.receivers.PackageReceiver

/**
 * Singleton creator of PackageReceiver
 */

object PackageReceiverFactory : () -> PackageReceiver {
    override fun invoke(): PackageReceiver {
        return PackageReceiver()
    }
}
