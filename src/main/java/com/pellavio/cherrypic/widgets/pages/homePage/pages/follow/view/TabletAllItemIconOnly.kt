package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * Draws the same drawable, size and tint as TabletAllItemLandscapeIcon. A change here leaves that
 * class unchanged.
 */
class TabletAllItemIconOnly(private val colorManager: CherrypicColorManager) {
    @Composable
    fun Content() {
        // The width and height are fixed dp values and do not scale with the caller's layout
        // constraints.
        CherrypicNewIcon(
            id = R.drawable.follow_page_user_all_button,
            width = 14.dp,
            height = 24.dp,
            tint = colorManager.buttonFGColor
        )
    }
}
