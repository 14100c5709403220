/*
 * Passes only the message of the profile-update ApiState to onError, reading nothing else from the
 * response.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.user.UpdateUserProfileResponseModel

suspend fun saveUserDataError(onError: (String) -> Unit, response: ApiState<UpdateUserProfileResponseModel>) {
    onError(response.message)
}
