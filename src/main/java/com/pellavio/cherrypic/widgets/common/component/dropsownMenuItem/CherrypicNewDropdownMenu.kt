/*
 * Renders a Material 3 dropdown menu with one clickable row per item, and each row's click passes
 * back its own item; both overloads build their rows through the private ItemView.
 */
package com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable

// view menu
@Composable
fun <T : Any?> CherrypicNewDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    onClick: (T) -> Unit,
    menuList: Array<T>,
    topContent: @Composable () -> Unit = {},
    bottomContent: @Composable () -> Unit = {},
    content: @Composable (T) -> Unit,
) {
    DropdownMenu(expanded, onDismissRequest) {

        // Placed above the rows inside the same menu; by default it draws nothing.
        topContent()

        menuList.forEach { item ->
            ItemView(onClick = { onClick(item) }) {
                content(item)
            }
        }

        bottomContent()
    }
}

@Composable
fun <T : Any?> CherrypicNewDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    onClick: (T) -> Unit,

    menuList: Collection<T>,
    hide: (T) -> Boolean,
    content: @Composable (T) -> Unit,
) {
    DropdownMenu(expanded, onDismissRequest) {
        // Items for which hide returns true get no row, and return@forEach skips only that item.
        menuList.forEach { item ->
            if (hide(item)) return@forEach

            ItemView(onClick = { onClick(item) }) {
                content(item)
            }
        }
    }
}

@Composable
private fun ItemView(
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The caller's content fills the text slot of the menu row.
    DropdownMenuItem(
        text = content,
        onClick = onClick
    )
}
