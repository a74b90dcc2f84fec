// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging, not served
// by any registry): there is no push service, so messaging never initialises itself.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    private FirebaseMessaging() {
    }

    public boolean isAutoInitEnabled() {
        return false;
    }
}
