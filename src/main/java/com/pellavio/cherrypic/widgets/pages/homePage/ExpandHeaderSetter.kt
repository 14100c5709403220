/*
 * Boolean callback that stores its argument in the shared Compose state, recomposing readers of
 * the header flag.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.runtime.MutableState

internal class ExpandHeaderSetter(
    private val expandHeader: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(expand: Boolean) {
        expandHeader.value = expand
    }
}
