/*
 * Function object that writes the given collapsed flag into the header-collapse Compose state it
 * was built with.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.runtime.MutableState

class MyPageSetHeaderCollapse(private val collapseHeaderState: MutableState<Boolean>) :
    (Boolean) -> Unit {
    override fun invoke(isCollapsed: Boolean) {
        collapseHeaderState.value = isCollapsed
    }
}
