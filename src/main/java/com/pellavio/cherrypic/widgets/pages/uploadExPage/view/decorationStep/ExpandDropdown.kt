/*
 * Returns a callback that sets the expanded flag to true and never back.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import androidx.compose.runtime.MutableState

fun ExpandDropdown(expanded: MutableState<Boolean>): () -> Unit {
    return {
        expanded.value = true
    }
}
