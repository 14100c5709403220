/*
 * Returns a handler that loads more followed tags in the given scope. When logged out it does
 * nothing and does not redirect.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun LoadMoreTagsLambda(
    viewModel: NewHomeViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
) = { scope: CoroutineScope ->
    if (viewModel.isLogin()) scope.launch {
        viewModel.loadMoreFollowingTagList(onError, onDisconnected)
    }
}
