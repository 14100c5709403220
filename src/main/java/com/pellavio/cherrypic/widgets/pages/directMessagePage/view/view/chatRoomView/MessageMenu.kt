package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.data.enumData.menu.EMenuDirectMessage
import com.pellavio.cherrypic.data.enumData.menu.Menu
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu

/** The dropdown of a message's actions: one row per menu entry; dismissing it calls onDismissRequest. */
@Composable
fun MessageMenu(
    expanded: Boolean = false,
    menus: List<EMenuDirectMessage> = emptyList(),
    onDismissRequest: () -> Unit = {},
    onMenuItemClick: (EMenuDirectMessage) -> Unit = {},
    // other names the callers give: each stands for the one before it
    menuVisibility: Boolean = expanded,
    menuItems: List<EMenuDirectMessage> = menus,
    onMessageClick: () -> Unit = onDismissRequest,
    onClick: (EMenuDirectMessage) -> Unit = onMenuItemClick,
) {
    CherrypicNewNewDropdownMenu(expanded = menuVisibility, onDismissRequest = onMessageClick) {
        Column { menuItems.forEach { menu -> menu.Menu { onClick(menu) } } }
    }
}
