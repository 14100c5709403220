/*
 * Draws the sticky tab bar of the user page: a light surface holding a full-width box with a
 * divider along its bottom and a horizontally scrolling row of menu tabs laid over it. Each tab
 * comes from MenuTabItemsContent, which is given the view model and the selectMenuTab callback, so
 * tab selection is reported back to the caller.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.icon.EIcon
import com.pellavio.cherrypic.data.enumData.menu.EMenuUserPage
import com.pellavio.cherrypic.data.enumData.type.ERoundedCornerButtonType
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY99
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicButtonColor
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicRoundedCornerButton
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicTextButton
import com.pellavio.cherrypic.widgets.common.component.icon.CherrypicIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.UserPageViewModelBase

/**
 * Reads nothing from viewModel itself; it only forwards it to each tab.
 */
@Composable
internal fun LazyItemScope.UserPageStickyHeaderContent(
    viewModel: UserPageViewModelBase,
    selectMenuTab: (EMenuUserPage) -> Unit
) {
    // Sticky Header 영역
    CherrypicNewSurface(
        backgroundColor = STICKIT_GRAY99,
    ) {
        // The 40dp minimum keeps the bar from shrinking to the tab height, while taller tabs can
        // still grow the box.
        Box(
            modifier = Modifier
                .heightIn(min = 40.dp)
                .fillMaxWidth(),
        ) {
            // Declared before the LazyRow, so the Box draws it underneath; both are
            // bottom-aligned, so the tabs sit on the 2dp line.
            Divider(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                thickness = 2.dp,
                color = STICKIT_GRAY90,
            )
            // wrapContentWidth with BottomCenter centers the row when the tabs are narrower than
            // the screen; wider rows scroll, with 26dp edge padding and 9dp between tabs.
            LazyRow(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .wrapContentWidth(),
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                verticalAlignment = Alignment.Bottom,
                contentPadding = PaddingValues(
                    horizontal = 26.dp,
                ),
            ) {
                // One tab per menu (MenuTabItemsContent), the selected one highlighted.
                items(EMenuUserPage.values().size) { MenuTabItemsContent(EMenuUserPage.values(), viewModel, selectMenuTab)(this, it) }
            }
        }
    }
}
