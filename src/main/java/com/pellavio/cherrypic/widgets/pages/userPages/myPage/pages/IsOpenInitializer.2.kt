/*
 * Supplies a fresh Compose state that starts at false, usable as an initializer block for
 * remember-style calls.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsOpenInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
