/*
 * Returns a handler that applies the chosen public category as the default post view, then hides
 * the post tab setting.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic

fun selectPostPublicAndHide(
    setDefaultPostView: (ECategoryMyPagePostPublic) -> Unit,
    postTabSettingVisibility: MutableState<Boolean>,
) = { it: ECategoryMyPagePostPublic ->
    setDefaultPostView(it)
    postTabSettingVisibility.value = false
}
