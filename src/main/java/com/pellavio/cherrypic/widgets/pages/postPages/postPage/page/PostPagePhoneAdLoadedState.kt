/*
 * Supplies a new Compose state holding a nullable Int, starting at null, each time it is invoked.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.functions.Function0

internal object PostPagePhoneAdLoadedState : Function0<MutableState<Int?>> {
    override operator fun invoke(): MutableState<Int?> = mutableStateOf<Int?>(null)
}
