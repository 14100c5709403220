package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.models.vo.post.PostDetailTagValue
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError

/**
 * Shows a post's usage section as one scrolling list: header, first post, tags, then date, in that
 * order.
 */
@Composable
fun PostPagePostItemUsageView(
    postId: Long,
    date: String,
    tags: List<PostDetailTagValue>,
    navigateToPostByPostId: (Long) -> Unit,
    navigateToTagPage: (Long) -> Unit,
    changeToDescriptionView: () -> Unit,
    usageViewModel: PostPagePostItemUsageViewModel,
) {
    // The handlers are read here in composable scope, because the effect and the header run
    // outside it and cannot call composables.
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    // The Unit key runs the initial load once, when this view first enters composition.
    // Recompositions with a new postId do not reload the list.
    LaunchedEffect(Unit) {
        usageViewModel.initLoadPostProductUsedPostsList(postId, onError, onDisconnected)
    }

    Column {
        // Each section is its own item, so the list lays them out lazily as one scroll.
        LazyColumn(
            modifier = Modifier.fillMaxWidth()
        ) {
            item {
                UsageHeader(
                    usageViewModel = usageViewModel,
                    changeToDescriptionView = changeToDescriptionView,
                    navigateToPostByPostId = navigateToPostByPostId,
                    interestedPostId = postId,
                    onError = onError,
                    onDisconnected = onDisconnected,
                )
            }
            item {
                UsageFirstPost(
                    usageViewModel = usageViewModel,
                    navigateToPostByPostId = navigateToPostByPostId,
                )
            }
            item {
                UsageTags(
                    tags = tags,
                    navigateToTagPage = navigateToTagPage,
                )
            }
            item {
                UsageDate(date = date)
            }
        }
    }
}
