/*
 * Wraps a close callback as a no-argument function that just calls it.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.directMessageSettingView

internal class DirectMessageSettingTabletCloseAction(
    private val closeView: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        closeView()
    }
}
