/*
 * Renders a post's usage view, passing the post's id and parsed date, the tags of the view model's
 * current post, navigation callbacks, the usage view model and an action that hides the view.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.PostPagePostItemUsageView
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.PostPagePostItemUsageViewModel

internal class UsageContent(
    private val post: PostDetailValue,
    private val viewModel: PostViewModelBase,
    private val navigateToPostByPostId: (Long) -> Unit,
    private val navigateToCommunityTagDetail: (Long) -> Unit,
    private val showUsageView: (Boolean) -> Unit,
    private val usageViewModel: PostPagePostItemUsageViewModel,
) {

    @Composable
    operator fun invoke() {
        // The tags come from viewModel.currentPost, not from post, and the !! throws a
        // NullPointerException if currentPost is null when this composes.
        PostPagePostItemUsageView(
            postId = post.postId,
            date = post.parsedDate,
            tags = viewModel.currentPost.value!!.tags,
            navigateToPostByPostId = navigateToPostByPostId,
            navigateToTagPage = navigateToCommunityTagDetail,
            changeToDescriptionView = remember(showUsageView) {
                // Kept across recompositions for the same showUsageView; invoking it calls
                // showUsageView(false).
                HideUsageViewOnTagAction(
                    showUsageView = showUsageView,
                )
            },
            usageViewModel = usageViewModel,
        )
    }
}
