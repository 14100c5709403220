/*
 * Expands the description by setting the shared expanded flag to true on each invocation.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import androidx.compose.runtime.MutableState

internal class PostPagePostPhoneExpandDescription(
    private val descriptionExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        descriptionExpanded.value = true
    }
}
