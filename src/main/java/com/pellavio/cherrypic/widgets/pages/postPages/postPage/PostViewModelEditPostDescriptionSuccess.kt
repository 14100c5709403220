/*
 * Invokes the given success callback for a post-description edit and nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

suspend fun editPostDescriptionSuccess(onSuccess: () -> Unit) {
    onSuccess()
}
