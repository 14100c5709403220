/*
 * Runs setBlock for a signed-in viewer and sends a signed-out one to the accounts screen; unlike
 * BlockUserAction, it does not check the current block state first.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import android.content.Context

class BlockUserOrNavigateAction(private val viewModel: UserPageViewModel, private val navigateToAccounts: () -> Unit, private val userId: Long, private val onDisconnected: () -> Unit, private val onError: (String) -> Unit, private val showBlockDialog: (Boolean) -> Unit, private val context: Context) : () -> Unit  {
    override fun invoke() {
        if (!viewModel.isLogin())
            navigateToAccounts()
        else {
            // On success, BlockUserResultCallback hides the block dialog before it shows the
            // message.
            viewModel.setBlock(userId = userId, onDisconnected = onDisconnected, onError = onError, onSuccess = BlockUserResultCallback(showBlockDialog, onError, context = context))
        }
    }
}
