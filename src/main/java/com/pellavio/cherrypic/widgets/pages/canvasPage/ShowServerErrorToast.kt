/*
 * Shows the generic server error string as a short toast using the app context.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import android.widget.Toast

import com.pellavio.cherrypic.R

suspend fun SseViewModel.showServerErrorToast() {
    Toast.makeText(
        appContext,
        R.string.message_api_direct_message_server_error,
        Toast.LENGTH_SHORT
    ).show()
}
