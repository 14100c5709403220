package com.pellavio.cherrypic.widgets.pages.notificationPage.view.socialTab

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Marks the list as refreshing until the scroll job started by initScroll has finished.
suspend inline fun pullToRefreshScroll(
    refreshing: MutableState<Boolean>,
    initScroll: CoroutineScope.() -> Job,
    scope: CoroutineScope,
) {
    refreshing.value = true
    // join suspends until the scroll job completes, so the flag stays true for the whole scroll.
    scope.initScroll().join()
    // Not reached if the join throws or the caller is cancelled, leaving refreshing true.
    refreshing.value = false
}
