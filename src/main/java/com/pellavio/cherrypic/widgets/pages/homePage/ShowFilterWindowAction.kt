/*
 * Private no-argument callable that opens the filter window through showFilterWindow(true).
 */
package com.pellavio.cherrypic.widgets.pages.homePage

private class ShowFilterWindowAction(
    private val showFilterWindow: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        showFilterWindow(true)
    }
}
