/*
 * Zero-argument callback that hides the filter window by passing false.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal class DismissFilterWindow(
    private val showFilterWindow: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        showFilterWindow(false)
    }
}
