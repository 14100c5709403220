/*
 * Signals a successful message report by invoking the caller's callback.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

suspend fun notifyReportMessageSuccess(
    onSuccess: () -> Unit,
) {
    onSuccess()
}
