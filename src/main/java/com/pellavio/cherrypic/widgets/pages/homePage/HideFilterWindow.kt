/*
 * When invoked, this no-argument callable passes false to showFilterWindow.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal class HideFilterWindow(
    private val showFilterWindow: (Boolean) -> Unit,
) : () -> Unit {

    override fun invoke(
    ) { showFilterWindow(false) }
}
