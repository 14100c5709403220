/*
 * Writes false into the profile preview state each time it is invoked; the state itself is
 * supplied and owned by the caller.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

import androidx.compose.runtime.MutableState

class HideProfilePreview(
    private val showProfilePreview: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showProfilePreview.value = false
    }
}
