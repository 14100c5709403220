/*
 * Invokes the given disconnect callback directly, changing no view model state.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

private fun DirectMessageViewModel.notifyPushDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
