/*
 * Reports a fixed user-info error string from app resources through the given error callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.R

internal fun UserPageViewModel.userFetchError(onError: (String) -> Unit) {
    onError(
        appContext.getString(R.string.message_api_get_user_info_error)
    )
}
