/*
 * Invoking it passes false to showFilterWindow, the same as HideFilterWindow.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal class HideFilterWindowBottom(
    private val showFilterWindow: (Boolean) -> Unit,
) : () -> Unit {

    override fun invoke(
    ) { showFilterWindow(false) }
}
