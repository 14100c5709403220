/*
 * Supplies a fresh MutableState for the ad load marker, starting at null with no request pending.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AdLoadedStateFactory : () -> MutableState<Int?> {
    override fun invoke(): MutableState<Int?> = mutableStateOf(null)
}
