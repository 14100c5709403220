/*
 * No-argument callback that opens the report page for one post, reading the post's id only when it
 * is invoked.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import com.pellavio.cherrypic.models.vo.post.PostDetailValue

private class ReportPostAction(
    private val navigateToPostReportPage: (postId: Long) -> Unit,
    private val post: PostDetailValue,
) : () -> Unit {
    override fun invoke() {
        navigateToPostReportPage(post.postId)
    }
}
