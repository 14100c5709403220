/*
 * Wraps onDismissRequest in a new lambda that forwards each call.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration

fun DismissRequestAction(onDismissRequest: () -> Unit): () -> Unit = {
    onDismissRequest()
}
