/*
 * Runs the view model's setup only while the flag is still false, then calls setInit so later runs
 * skip it.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

fun initEffect(
    initValue: Boolean,
    viewModel: CommunityTagDetailViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
    setInit: () -> Unit
) {
    if (!initValue) {
        viewModel.init(
            onError = onError,
            onDisconnected = onDisconnected,
        )
        setInit()
    }
}
