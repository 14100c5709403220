/*
 * Returns a like toggle for posts. Logged-out users go to accounts; otherwise work runs in the
 * scope fixed when the handler was created.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.models.vo.post.PostValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun PostLikeClickedLambda(
    viewModel: NewHomeViewModel,
    navigateToAccounts: () -> Unit,
    scope: CoroutineScope,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
): (PostValue) -> Unit = { post: PostValue ->
    if (viewModel.isLogin().not()) {
        navigateToAccounts()
    } else {
        scope.launch {
            // The branch uses the post's isLiked value at tap time: an unliked post gets addLike
            // and a liked one gets deleteLike.
            if (post.isLiked.not()) {
                viewModel.addLike(post, onError, onDisconnected)
            } else {
                viewModel.deleteLike(post, onError, onDisconnected)
            }
        }
    }
}
