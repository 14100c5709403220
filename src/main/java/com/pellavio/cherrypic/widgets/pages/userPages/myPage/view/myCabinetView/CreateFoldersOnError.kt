/*
 * Passes the failed response's message, unchanged, to the caller's error callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import com.pellavio.cherrypic.extensions.custom.ApiState

private fun onError(response: ApiState<Unit>, onError: (String) -> Unit)
{
    onError(response.message)
}
