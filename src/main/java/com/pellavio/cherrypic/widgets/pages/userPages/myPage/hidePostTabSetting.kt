/*
 * Returns a lambda that hides the post tab setting by writing false to the given state.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.runtime.MutableState

fun hidePostTabSetting(
    postTabSettingVisibility: MutableState<Boolean>,
) = { postTabSettingVisibility.value = false }
