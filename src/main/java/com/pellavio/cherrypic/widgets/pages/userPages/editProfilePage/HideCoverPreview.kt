/*
 * Writes false into the cover preview state each time it is invoked; the state itself is supplied
 * and owned by the caller.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

import androidx.compose.runtime.MutableState

class HideCoverPreview(
    private val showCoverPreview: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showCoverPreview.value = false
    }
}
