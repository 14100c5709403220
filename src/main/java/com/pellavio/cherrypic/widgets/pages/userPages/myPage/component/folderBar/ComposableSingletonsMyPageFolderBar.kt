/*
 * Keeps two fixed composable lambdas, each drawing one drawable resource through CherrypicNewIcon
 * inside a BoxScope; because they are stored as object properties, every caller shares the same
 * lambda instance.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R

import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

// Icon contents for the folder bar buttons; the button's color is not used.
internal object ComposableSingletonsMyPageFolderBar {
    /**
     * Draws the add drawable with a smaller first size than lambda2 (16.dp versus 18.dp).
     */
    internal val lambda1: @Composable BoxScope.(Color) -> Unit = { _ ->
        CherrypicNewIcon(
            R.drawable.my_page_add_icon, null,
            16.dp, 30.dp,
        )
    }

    /**
     * Draws the folder drawable and otherwise matches lambda1.
     */
    internal val lambda2: @Composable BoxScope.(Color) -> Unit = { _ ->
        CherrypicNewIcon(
            R.drawable.my_page_folder_icon, null,
            18.dp, 30.dp,
        )
    }
}
