/*
 * Each call returns a fresh Compose state set to false, so callers never share one instance.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SentLocale : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
