/*
 * Invokes the given disconnect callback directly for search, touching no view model state.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

private fun DirectMessageViewModel.notifySearchDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
