/*
 * Shows the same server error string as a short toast, taking no retry action itself.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import android.widget.Toast

import com.pellavio.cherrypic.R

suspend fun SseViewModel.showServerErrorToastRetry() {
    Toast.makeText(
        appContext,
        R.string.message_api_direct_message_server_error,
        Toast.LENGTH_SHORT
    ).show()
}
