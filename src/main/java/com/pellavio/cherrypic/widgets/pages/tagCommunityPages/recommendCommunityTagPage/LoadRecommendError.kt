/*
 * Reports a failed recommendation load by passing the response's message to the error callback,
 * leaving view model state untouched.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue

internal fun RecommendCommunityTagViewModel.loadRecommendError(
    onError: (String) -> Unit,
    response: ApiState<List<CommunityTagValue>>,
) = onError(response.message)
