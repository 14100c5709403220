/*
 * Wraps MainActivity's notification permission request as a no-argument function value.
 */
package com.pellavio.cherrypic.application.activity

class RequestNotificationPermissionReference(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.requestNotificationPermission()
    }
}
