/*
 * Invokes the overflow callback directly inside a suspend context.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

internal suspend fun notifyOverflow(onOverflow: () -> Unit) {
    onOverflow()
}
