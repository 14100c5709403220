/*
 * Draws the sticky tab header of the my page list. A light surface holds a full-width box at least
 * 40dp tall, with a 2dp divider along its bottom edge. A horizontally scrolling row of menu tabs
 * is aligned to that same bottom edge, and its items come from MenuTabsLazyRowContent built on the
 * page view model.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY99
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel

internal class MyPageStickyHeader(
    private val viewModel: MyPageViewModel
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        CherrypicNewSurface(
            color = STICKIT_GRAY99
        ) {
            Box(
                modifier = Modifier.fillMaxWidth().heightIn(min = 40.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // In a Box, children declared later draw on top, so declaring the divider first
                // lets the tabs in the row below overlap the line.
                Divider(
                    modifier = Modifier.align(alignment = Alignment.BottomCenter).fillMaxWidth(),
                    thickness = 2.dp,
                    color = STICKIT_GRAY90
                )
                // The 9dp top padding and bottom alignment keep the tabs resting on the divider,
                // and the 26dp content padding insets the first and last tab. The content lambda
                // builds a new MenuTabsLazyRowContent each time it runs.
                LazyRow(
                    modifier = Modifier.padding(top = 9.dp).align(Alignment.BottomCenter).wrapContentWidth(),
                    contentPadding = PaddingValues(horizontal = 26.dp),
                    horizontalArrangement = Arrangement.spacedBy(9.dp),
                    verticalAlignment = Alignment.Bottom,
                    content = { with(MenuTabsLazyRowContent(viewModel)) { invoke() } }
                )
            }
        }
    }
}
