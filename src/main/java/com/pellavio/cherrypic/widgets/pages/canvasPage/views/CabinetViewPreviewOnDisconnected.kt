package com.pellavio.cherrypic.widgets.pages.canvasPage.views

/**
 * No-op callback for the CabinetView previews.
 */
internal object CabinetViewPreviewOnDisconnected : () -> Unit {
    /**
     * Does nothing, so previews can render without a connection handler.
     */
    override fun invoke() {}
}
