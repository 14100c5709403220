/*
 * Binds a home menu and a coroutine scope into a no-argument click callback that passes both to
 * onHomeTabClicked.
 */
package com.pellavio.cherrypic.stickitUi.view

import com.pellavio.cherrypic.data.enumData.menu.EMenuHome

import kotlinx.coroutines.CoroutineScope

internal fun homeTabClickAction(
    onHomeTabClicked: (EMenuHome, CoroutineScope) -> Unit,
    menu: EMenuHome,
    localScope: CoroutineScope
): () -> Unit = { onHomeTabClicked(menu, localScope) }
