/*
 * Suspending callback that forwards a follow or unfollow of the given target id to the view
 * model's updateFollow.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

class SetFollowAction(
    private val viewModel: PostViewModel
) : suspend (Long, Boolean) -> Unit {
    override suspend fun invoke(targetId: Long, follow: Boolean) {
        viewModel.updateFollow(targetId, follow)
    }
}
