/*
 * Passes the message of a Unit-typed response to the error callback.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.extensions.custom.ApiState

fun reportSettlementError(
    onError: (String) -> Unit,
    response: ApiState<Unit>,
) = onError(response.message)
