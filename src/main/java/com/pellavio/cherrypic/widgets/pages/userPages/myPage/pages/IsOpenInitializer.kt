/*
 * Creates a new MutableState set to false on each call, so the flag starts closed.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IsOpenInitializer : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
