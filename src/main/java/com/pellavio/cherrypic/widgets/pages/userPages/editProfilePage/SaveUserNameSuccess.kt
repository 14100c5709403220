/*
 * Suspend wrapper whose only work is invoking onSuccess.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

suspend fun saveUserNameSuccess(onSuccess: () -> Unit) {
    onSuccess()
}
