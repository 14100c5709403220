/*
 * Groups a page of followed tags, as FollowingTagModel entries, with a page size.
 */
package com.pellavio.cherrypic.models.dto.repo.my

data class GetMyFollowingTagsResponseModel(
    val pageSize: Int,
    val contents: List<FollowingTagModel>
)
