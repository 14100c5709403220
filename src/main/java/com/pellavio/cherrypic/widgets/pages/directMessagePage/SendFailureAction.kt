/*
 * Can be called as a no-argument function when a direct message fails to send. It logs the
 * Amplitude event "dm_fail", then passes the localized error text to onError.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.content.Context
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R

class SendFailureAction(
    private val amplitude: Amplitude,
    private val onError: (String) -> Unit,
    private val context: Context
): () -> Unit {
    override fun invoke() {
        amplitude.track("dm_fail")
        onError(context.getString(R.string.message_api_direct_message_send_error))
    }
}
