/*
 * Shows the tablet statistics bar as a lazy list item and links its mode controls to
 * MyPostViewModel. Switching the statistics count mode launches a load in the coroutine scope the
 * bar supplies. The Job for that load is kept in postViewModel.prevInitPostStats, so the next
 * switch can cancel it. Only the newest selection keeps running. Failures are passed to the
 * onError and onDisconnected callbacks given to this item.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar.MyPageStatisticsBarTablet
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel

import kotlinx.coroutines.launch

/**
 * The onError and onDisconnected callbacks are not called here; they are forwarded into each
 * setStatisticCountMode load.
 */
class MyPageStatisticsItem(
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val postViewModel: MyPostViewModel,
    private val viewModel: MyPageViewModel,
    private val setDefaultPostView: (ECategoryMyPagePostPublic) -> Unit,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) {
    /**
     * Must be called inside a lazy list item because of the LazyItemScope receiver.
     */
    @Composable
    fun LazyItemScope.Content() {
        // Horizontal padding comes from the grid value and vertical padding is zero.
        // setStatisticMode always switches the category to GRID_POST. On the first mode change
        // prevInitPostStats holds null, so the safe call cancels nothing. Once a Job is stored,
        // the next change cancels it before replacing it.
        MyPageStatisticsBarTablet(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = calculatedGridItemValue.padding, vertical = 0.dp),
            postViewModel = postViewModel,
            isUsingCherryStyle = viewModel.usingCherryStyle,
            statisticCountMode = postViewModel.statisticCountMode,
            setStatisticCountMode = { statistic, coroutineScope ->
                // Cancel the previous statistics load before starting a new one
                postViewModel.prevInitPostStats.value?.cancel()
                postViewModel.prevInitPostStats.value = coroutineScope.launch {
                    // The load runs in the bar's scope, so it also stops if that scope is
                    // cancelled, not just when a newer mode replaces it.
                    postViewModel.setStatisticCountMode(statistic, onError, onDisconnected)
                }
            },
            setStatisticMode = { postViewModel.setCategory(ECategoryMyPagePostPublic.GRID_POST) },
            defaultPostView = viewModel.defaultPostView,
            setDefaultPostView = setDefaultPostView
        )
    }
}
