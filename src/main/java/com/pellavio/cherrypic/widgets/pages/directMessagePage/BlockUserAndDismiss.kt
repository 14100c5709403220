/*
 * An action with no arguments that dismisses the block dialog and then blocks one fixed user
 * through the view model.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

class BlockUserAndDismiss(
    private val showBlockDialog: (Long?) -> Unit,
    private val viewModel: DirectMessageViewModel,
    private val blockUserId: Long,
    private val onDisconnected: () -> Unit,
    private val onError: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Passing null hides the dialog before the block request starts.
        showBlockDialog(null)
        viewModel.setBlock(
            userId = blockUserId,
            onDisconnected = onDisconnected,
            onError = onError
        )
    }
}
