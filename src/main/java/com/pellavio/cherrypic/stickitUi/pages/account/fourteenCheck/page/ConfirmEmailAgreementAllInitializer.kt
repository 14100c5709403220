/*
 * Each call returns a new Compose MutableState holding false, so callers never share one instance.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ConfirmEmailAgreementAllInitializer : (() -> MutableState<Boolean>) {
    override fun invoke() = mutableStateOf(value = false)
}
