/*
 * Fetches the following-only DM setting with the access token, which must be non-null.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.extensions.custom.ApiState

suspend fun DirectMessageViewModel.fetchFollowingOnlyConfig(): ApiState<Boolean> =
    dmRepo.getDmFollowingOnlyConfig(getAccessToken()!!)
