package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

/**
 * FUNCTION: Invokes callback on disconnection during sell history request
 */
class SellDisconnectedCallback(
    private val onDisconnected: () -> Unit,
) {
    /**
     * Takes no response, so the caller decides when a disconnection applies.
     */
    fun execute() = onDisconnected()
}
