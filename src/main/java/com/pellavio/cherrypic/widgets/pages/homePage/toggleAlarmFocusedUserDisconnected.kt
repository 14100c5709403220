/*
 * Just runs the given callback; the focused user stays unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal fun toggleAlarmFocusedUserDisconnected(
    onDisconnected: () -> Unit
) = onDisconnected()
