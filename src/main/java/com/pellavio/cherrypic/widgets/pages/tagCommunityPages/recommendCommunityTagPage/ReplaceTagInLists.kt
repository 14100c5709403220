/*
 * Puts the refreshed response tag in place of the entry with the given tagId in both the followed
 * and recommended lists.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue

internal fun RecommendCommunityTagViewModel.replaceTagInLists(
    response: ApiState<CommunityTagValue>,
    tagId: Long,
) {
    // Replace in FollowTags
    _followTags.find{ it.tagId == tagId }?.let { targeted ->
        _followTags.indexOf(targeted).takeIf {
            // Only the first match is written; a missing tag leaves the list unchanged.
            it != -1
        }?.let{
            _followTags[it] = response.data!!
        }
    }

    // Replace in RecommendTags
    _recommendTags.find { it.tagId == tagId }.let { targeted ->
        _recommendTags.indexOf(targeted).takeIf {
            // No match yields index -1, so nothing is written.
            it != -1
        }?.let {
            _recommendTags[it] = response.data!!
        }
    }
}
