/*
 * Collapses the description by setting the shared expanded flag to false each time it is invoked.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import androidx.compose.runtime.MutableState

internal class PostPagePostPhoneCollapseDescription(
    private val descriptionExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        descriptionExpanded.value = false
    }
}
