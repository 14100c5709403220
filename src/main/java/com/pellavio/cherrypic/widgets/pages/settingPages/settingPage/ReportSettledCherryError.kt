/*
 * Forwards the message of an Int-typed response to the error callback.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.extensions.custom.ApiState

fun reportSettledCherryError(
    onError: (String) -> Unit,
    response: ApiState<Int>,
) = onError(response.message)
