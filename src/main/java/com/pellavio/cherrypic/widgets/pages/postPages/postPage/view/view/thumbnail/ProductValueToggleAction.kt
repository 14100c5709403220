/*
 * Each call flips the product value visibility by passing the negation of the current state, so
 * true becomes false.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail

import androidx.compose.runtime.State

internal class ProductValueToggleAction(
    private val showProductValue: (Boolean) -> Unit,
    private val productValueVisibility: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showProductValue(!productValueVisibility.value)
    }
}
