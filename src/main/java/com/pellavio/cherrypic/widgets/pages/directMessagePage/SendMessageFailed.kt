/*
 * On a failed send, records a "dm_fail" event and then passes the localized send-error message to
 * onError.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.content.Context
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R

internal class SendMessageFailed(
    private val amplitude: Amplitude,
    private val onError: (String) -> Unit,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        amplitude.track("dm_fail")
        onError(context.getString(R.string.message_server_message_send_error))
    }
}
