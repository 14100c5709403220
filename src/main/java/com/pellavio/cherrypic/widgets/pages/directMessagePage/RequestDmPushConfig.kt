/*
 * Fetches the direct-message push setting from the repository; throws if the access token is null.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.extensions.custom.ApiState

suspend fun DirectMessageViewModel.requestDmPushConfig(): ApiState<Boolean> =
    dmRepo.getDmPushConfig(getAccessToken()!!)
