/*
 * Groups a page of followed tags, held as community tag models, with a page size.
 */
package com.pellavio.cherrypic.models.dto.repo.my

import com.pellavio.cherrypic.models.dto.repo.tag.CommunityTagResponseModel

data class GetMyFollowingTagsResponseDetailModel(
    val pageSize: Int,
    val contents: List<CommunityTagResponseModel>
)
