/*
 * Function object that creates a fresh loading marker starting at null, meaning no ad slot is
 * loading.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AdLoadedStateFactory : () -> MutableState<Int?> {
    override fun invoke(): MutableState<Int?> = mutableStateOf(null)
}
