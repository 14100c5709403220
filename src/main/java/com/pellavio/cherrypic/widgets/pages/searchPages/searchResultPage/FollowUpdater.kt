/*
 * Passes a follow change for an id straight to the view model's suspending updateFollow.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

private class FollowUpdater(
    private val viewModel: SearchResultViewModel,
) {
    suspend operator fun invoke(
        id: Long,
        follow: Boolean,
    ) = viewModel.updateFollow(id, follow)
}
