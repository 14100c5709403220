/*
 * Opens the post tab settings by setting the shared visibility flag to true when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.runtime.MutableState

internal class ShowPostTabSettingAction(
    private val postTabSettingVisibility: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        postTabSettingVisibility.value = true
    }
}
