/*
 * Reports a failed direct-message send. It records a "dm_fail" event with Amplitude, then passes
 * the localized send-error string to onError.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.content.Context

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R

class CanvasSendFailureAction(
    private val amplitude: Amplitude,
    private val onError: (String) -> Unit,
    private val context: Context
) {
    operator fun invoke() {
        amplitude.track("dm_fail")
        onError(context.getString(R.string.message_server_message_send_error))
    }
}
