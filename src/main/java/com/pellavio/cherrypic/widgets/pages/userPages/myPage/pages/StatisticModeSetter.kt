/*
 * Switches the statistic mode by launching MyPostViewModel.setStatisticCountMode in the caller's
 * scope and passing the error and disconnect callbacks through, keeping only the latest request's
 * job.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPageMyPostStatistic
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StatisticModeSetter(
    private val postViewModel: MyPostViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : Function2<EMenuMyPageMyPostStatistic, CoroutineScope, Unit> {
    override fun invoke(mode: EMenuMyPageMyPostStatistic, coroutineScope: CoroutineScope) {
        // Cancels the earlier request so it does not keep running beside the new one; the safe
        // call skips this when no job exists yet.
        postViewModel.prevInitPostStats.value?.cancel()
        // The returned Job is stored so the next call can cancel it.
        coroutineScope.launch {
            postViewModel.setStatisticCountMode(
                mode,
                onError,
                onDisconnected
            )
        }.also { job ->
            postViewModel.prevInitPostStats.value = job
        }
    }
}
