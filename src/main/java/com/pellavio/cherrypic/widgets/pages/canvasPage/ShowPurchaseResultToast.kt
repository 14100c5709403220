/*
 * Shows the purchase response's message as a short toast on the app context.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import android.widget.Toast

import com.pellavio.cherrypic.extensions.custom.ApiState

fun SseViewModel.showPurchaseResultToast(response: ApiState<Unit>) {
    Toast.makeText(
        appContext,
        response.message,
        Toast.LENGTH_SHORT
    ).show()
}
