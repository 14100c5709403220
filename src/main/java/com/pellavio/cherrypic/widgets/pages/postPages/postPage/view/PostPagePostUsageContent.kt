/*
 * Shows the usage view for a post, feeding it the post's id, tags and parsed date and routing its
 * post and image clicks to the navigation callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.PostPagePostItemUsageView
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.PostPagePostItemUsageViewModel

private class PostPagePostUsageContent(
    private val post: PostDetailValue,
    private val navigateToPostByPostId: (Long) -> Unit,
    private val navigateToCommunityTagDetail: (Long) -> Unit,
    private val showUsageView: (Boolean) -> Unit,
    private val usageViewModel: PostPagePostItemUsageViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // onDismiss is remembered with showUsageView as its key, so it stays one lambda across
        // recompositions; dismissing passes false to showUsageView.
        PostPagePostItemUsageView(
            postId = post.postId,
            tags = post.tags,
            parsedPostAt = post.parsedDate,
            onClickPost = navigateToPostByPostId,
            onClickImage =  navigateToCommunityTagDetail,
            onDismiss = remember(showUsageView) { { -> showUsageView(false) } },
            viewModel = usageViewModel,
        )
    }
}
