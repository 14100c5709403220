/*
 * Renders one fixed drawable icon at 14 by 24 dp, tinted with the color manager's button
 * foreground color.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

class TabletAllItemLandscapeIcon(private val colorManager: CherrypicColorManager) {
    @Composable
    fun Content() {
        // The tint is read from colorManager each time Content composes, so it reflects whatever
        // buttonFGColor holds at that moment.
        CherrypicNewIcon(
            id = R.drawable.follow_page_user_all_button,
            width = 14.dp,
            height = 24.dp,
            tint = colorManager.buttonFGColor
        )
    }
}
