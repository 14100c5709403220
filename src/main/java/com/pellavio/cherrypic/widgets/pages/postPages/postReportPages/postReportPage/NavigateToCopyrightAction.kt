package com.pellavio.cherrypic.widgets.pages.postPages.postReportPages.postReportPage

internal class NavigateToCopyrightAction(
    private val navigateToPostReportCopyrightPageByPostId: (Long) -> Unit,
    private val postId: Long,
) : () -> Unit {
    override fun invoke() {
        navigateToPostReportCopyrightPageByPostId.invoke(postId)
    }
}
