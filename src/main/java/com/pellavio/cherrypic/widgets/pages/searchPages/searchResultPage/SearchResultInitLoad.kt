/*
 * Starts the view model's initial user list load in the given scope, then calls setLoad so the
 * caller can mark it done.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import kotlinx.coroutines.CoroutineScope

//아직 로드하지 않은 경우에만 사용자 목록을 처음 불러옴
internal fun searchResultInitLoad(
    initLoad: Boolean,
    viewModel: SearchResultViewModel,
    scope: CoroutineScope,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
    setLoad: () -> Unit
) {
    if (!initLoad) {
        viewModel.loadInitUserList(scope, onError, onDisconnected)
        // setLoad runs as soon as the load starts, not when it finishes, and initLoad must change
        // through it or each call loads again.
        setLoad()
    }
}
