/*
 * Each call returns a new MutableState holding false; callers must keep that instance for later
 * changes to persist.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object HeaderExpandPostMenu : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
