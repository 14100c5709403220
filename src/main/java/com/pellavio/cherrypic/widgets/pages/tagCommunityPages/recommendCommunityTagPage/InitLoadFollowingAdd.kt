/*
 * Appends responseList to the view model's _followTags without clearing it first.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue

internal fun initLoadFollowingAdd(
    viewModel: RecommendCommunityTagViewModel,
    responseList: List<CommunityTagValue>,
): Boolean {
    // The Boolean is addAll's result: false when nothing was added, such as for an empty
    // responseList.
    return viewModel._followTags.addAll(responseList)
}
