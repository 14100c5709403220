/*
 * Turns the view model's push config setter into a plain Boolean callback with fixed error and
 * disconnect handlers.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

internal class SetPushAlarm(
    private val viewModel: DirectMessageViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
): (Boolean)->Unit {
    override fun invoke(it: Boolean) {
        viewModel.setPushConfig(
            onError = onError,
            config = it,
            onDisconnected = onDisconnected
        )
    }
}
