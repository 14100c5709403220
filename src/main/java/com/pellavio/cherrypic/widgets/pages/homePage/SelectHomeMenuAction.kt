/*
 * Callable with no arguments; each call forwards to viewModel.selectHomeMenu().
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal class SelectHomeMenuAction(
    private val viewModel: NewHomeViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.selectHomeMenu()
    }
}
