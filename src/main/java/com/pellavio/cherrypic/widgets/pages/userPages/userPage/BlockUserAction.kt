/*
 * Routes a block tap on a user page: signed-out viewers go to the accounts screen, and signed-in
 * viewers either get the confirmation dialog or a direct setBlock call whose result is shown as a
 * message.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import android.content.Context

class BlockUserAction(private val viewModel: UserPageViewModel, private val navigateToAccounts: () -> Unit, private val showBlockDialog: (Boolean) -> Unit, private val userId: Long, private val onDisconnected: () -> Unit, private val onError: (String) -> Unit, private val context: Context) : () -> Unit {
    override fun invoke() {
        if (!viewModel.isLogin())
            navigateToAccounts()
        // Blocking asks for confirmation first; unblocking happens right away
        else if (viewModel.isBlock.value != true)
            showBlockDialog(true)
        else
            viewModel.setBlock(userId = userId, onDisconnected = onDisconnected, onError = onError, onSuccess = BlockUserResultMessageCallback(onError, context = context))
    }
}
