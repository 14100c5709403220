/*
 * Pairs an Int pageSize with a list of FollowerUserModel entries.
 */
package com.pellavio.cherrypic.models.dto.repo.follow

data class ListFollowerResponseModel(
    val pageSize: Int,
    val contents: List<FollowerUserModel>
)
