package com.pellavio.cherrypic.widgets.pages.directMessagePage

/** Callback for the option to "allow DMs only with followees",
 *  forwarding the setting to DirectMessageViewModel.setFollowingOnlyConfig. **/
class FolloweeOnlyDmHandler(
    private val viewModel: DirectMessageViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // The error callback and the disconnect callback are handed on as they are. This handler
        // adds no checks of its own.
        viewModel.setFollowingOnlyConfig(enabled, onError, onDisconnected)
    }
}
