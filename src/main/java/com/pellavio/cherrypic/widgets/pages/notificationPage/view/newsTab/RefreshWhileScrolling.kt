/*
 * Sets refreshing to true, runs the scroll job in the given scope, suspends until that job
 * finishes, then clears the flag.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.newsTab

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun refreshWhileScrolling(refreshing: MutableState<Boolean>,
                          initScroll: CoroutineScope.() -> Job,
                          scope: CoroutineScope) {
    refreshing.value = true
    val job = initScroll(scope)
    job.join()
    refreshing.value = false
}
