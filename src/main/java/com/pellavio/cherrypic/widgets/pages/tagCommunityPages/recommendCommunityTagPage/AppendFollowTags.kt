/*
 * Adds every tag from a response list to the end of the followed-tag list.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue

internal fun RecommendCommunityTagViewModel.appendFollowTags(responseList: List<CommunityTagValue>)
    = _followTags.addAll(responseList)
