/*
 * Turns a report click into navigation to the report page, passing the postId of the captured
 * post.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import com.pellavio.cherrypic.models.vo.post.PostDetailValue

internal class PostPagePostPhoneReportClick(
    private val navigateToPostReportPage: (Long) -> Unit,
    private val post: PostDetailValue,
) : () -> Unit {
    override fun invoke() {
        navigateToPostReportPage(post.postId)
    }
}
