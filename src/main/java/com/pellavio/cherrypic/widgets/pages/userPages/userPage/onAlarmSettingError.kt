/*
 * Reports an error through onError with a fixed string from the app's resources, never with a
 * response message.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.R

suspend fun UserPageViewModel.onAlarmSettingError(
    onError: (String) -> Unit
) {
    onError(appContext.getString(R.string.message_api_get_user_info_error))
}
