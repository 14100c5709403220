/*
 * Binds one menu entry to the select callback, giving a tab its click handler; invoking it calls
 * selectMenuTab with that entry.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

import com.pellavio.cherrypic.data.enumData.menu.EMenuUserPage

internal class MenuTabSelectAction(
    private val selectMenuTab: (EMenuUserPage) -> Unit,
    private val menu: EMenuUserPage,
) : () -> Unit {

    override operator fun invoke() {
        selectMenuTab(menu)
    }
}
