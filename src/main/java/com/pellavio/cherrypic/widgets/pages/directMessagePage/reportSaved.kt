/*
 * Passes the saved image count to the success callback unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

fun reportSaved(
    count: Int,
    onSuccess: (Int) -> Unit
) {
    onSuccess(count)
}
