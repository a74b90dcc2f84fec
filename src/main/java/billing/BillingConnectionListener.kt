/*
 * Declares a one-method callback interface, onConnected, taking no arguments and returning
 * nothing.
 */
package billing

interface BillingConnectionListener {
    fun onConnected()
}
