/*
 * Callback that takes no arguments and does nothing, for use in previews.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

internal object CabinetViewPreviewOnDismiss : () -> Unit {
    override fun invoke() {}
}
