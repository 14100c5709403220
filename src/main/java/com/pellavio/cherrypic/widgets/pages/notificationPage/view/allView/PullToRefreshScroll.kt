/*
 * Sets refreshing to true, starts initScroll in the given scope and waits for that job to finish,
 * then clears the flag. If the caller is cancelled while it waits, the flag stays true.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal suspend fun pullToRefreshScroll(
    refreshing: MutableState<Boolean>,
    initScroll: (CoroutineScope) -> Job,
    scope: CoroutineScope,
) {
    refreshing.value = true
    initScroll(scope).join()
    refreshing.value = false
}
