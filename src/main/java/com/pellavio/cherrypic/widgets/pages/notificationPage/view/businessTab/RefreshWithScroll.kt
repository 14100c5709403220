/*
 * Shows the refreshing flag for the duration of one job: sets it, starts the job in the given
 * scope, waits for it to finish, then clears it.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal suspend fun refreshWithScroll(
    refreshing: MutableState<Boolean>,
    initScroll: (CoroutineScope) -> Job,
    scope: CoroutineScope
) {
    refreshing.value = true
    val scroll = initScroll(scope)
    scroll.join()
    refreshing.value = false
}
