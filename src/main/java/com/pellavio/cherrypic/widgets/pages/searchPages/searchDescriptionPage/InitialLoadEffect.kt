/*
 * Loads recommended words only when initLoad is false, forwarding the error and disconnect
 * callbacks, then calls setLoad so the caller can record the load.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchDescriptionPage

internal class InitialLoadEffect(
    private val initLoad: Boolean,
    private val viewModel: SearchDescriptionViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val setLoad: () -> Unit,
) {
    suspend operator fun invoke() {
        if (!initLoad) {
            viewModel.loadRecommendSearchWord(onError, onDisconnected)
            setLoad()
        }
    }
}
