/*
 * Removes all entries from the view model's _followTags collection.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

internal fun initLoadFollowingClear(
    viewModel: RecommendCommunityTagViewModel,
) {
    viewModel._followTags.clear()
}
