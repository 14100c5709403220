/*
 * Passes the message carried by a download response to the error callback, ignoring its data.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import com.pellavio.cherrypic.extensions.custom.ApiState

internal suspend fun downloadItemOnError(onError: (String) -> Unit, response: ApiState<String>) {
    onError.invoke(response.message)
}
