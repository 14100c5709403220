/*
 * Swaps the recommended-tag list's contents for the response data.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue

internal fun RecommendCommunityTagViewModel.replaceRecommendTags(
    response: ApiState<List<CommunityTagValue>>,
): Boolean {
    _recommendTags.clear()

    // Null data throws after the clear, leaving the list empty; empty data returns false.
    return _recommendTags.addAll(response.data!!)
}
