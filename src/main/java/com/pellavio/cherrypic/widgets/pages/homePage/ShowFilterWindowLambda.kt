/*
 * Wraps a caller-owned visibility state and an analytics client, so one invocation writes the flag
 * and logs an event.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.runtime.MutableState
import com.amplitude.android.Amplitude

class ShowFilterWindowLambda(
    private val filterWindowVisibility: MutableState<Boolean>,
    private val amplitude: Amplitude
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        filterWindowVisibility.value = visible
        // The event is tracked on every call, whether visible is true or false, so hiding the
        // window logs it too.
        amplitude.track("filter_product")
    }
}
