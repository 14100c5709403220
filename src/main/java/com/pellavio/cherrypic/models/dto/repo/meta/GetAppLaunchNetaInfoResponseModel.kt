/*
 * Groups four values as nullable strings, so any of them may be null, including fixedPostIds and
 * cherryProducts.
 */
package com.pellavio.cherrypic.models.dto.repo.meta

data class GetAppLaunchNetaInfoResponseModel(
    val forceUpdateVersion: String?,
    val fixedPostIds: String?,
    val advertisementPostIds: String?,
    val cherryProducts: String?,
)
