/*
 * Exposes updateFollow as a suspending callable, so callers must invoke it from a coroutine.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

/** Forwards follow updates to DirectMessageViewModel.updateFollow. */
class FollowUpdater(private val viewModel: DirectMessageViewModel) {
    suspend operator fun invoke(targetUserId: Long, isFollow: Boolean) =
        viewModel.updateFollow(targetUserId, isFollow)
}
