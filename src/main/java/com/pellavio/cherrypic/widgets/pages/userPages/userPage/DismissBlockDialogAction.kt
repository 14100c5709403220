/*
 * Callable object that closes the block dialog by passing false.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

internal class DismissBlockDialogAction(
    private val showBlockDialog: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() = showBlockDialog(false)
}
