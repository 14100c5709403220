/*
 * Binds a home menu entry and a coroutine scope to onHomeTabClicked, so a tab can use a plain
 * no-argument click callback.
 */
package com.pellavio.cherrypic.stickitUi.view

import com.pellavio.cherrypic.data.enumData.menu.EMenuHome

import kotlinx.coroutines.CoroutineScope

internal class StickitAppbarHomeTabClickHandler (
    val onHomeTabClicked: (menu: EMenuHome, scope: CoroutineScope) -> Unit,
    val menu: EMenuHome,
    val localScope: CoroutineScope,
): () -> Unit {
    override fun invoke() {
        // The scope passed is always the one given at construction.
        onHomeTabClicked(menu, localScope)
    }
}
