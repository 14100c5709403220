/*
 * Only the message of the Unit-typed ApiState reaches onError.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

import com.pellavio.cherrypic.extensions.custom.ApiState

suspend fun saveUserNameError(onError: (String) -> Unit, response: ApiState<Unit>) {
    onError(response.message)
}
