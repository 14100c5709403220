/*
 * Creates a new observable countdown state, initially null, on each call.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object TimeLeftStateInitializer : () -> MutableState<Int?> {
    override fun invoke(): MutableState<Int?> = mutableStateOf(null)
}
