/*
 * Zero-argument callback that asks the supplied setter to hide the filter window.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal class DismissFilterWindowHandler(
    private val showFilterWindow: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        showFilterWindow(false)
    }
}
