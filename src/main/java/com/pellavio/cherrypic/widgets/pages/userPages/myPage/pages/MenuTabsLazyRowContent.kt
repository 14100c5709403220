/*
 * Fills a lazy row with one tab for each My Page menu entry and highlights the entry equal to the
 * view model's selectedMenuTab. Clicking a tab passes that entry to selectMenuTab. Selection state
 * therefore lives only in MyPageViewModel, and the row reads it back on each composition.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPage
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.stickitUi.view.StickitTabItem
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel

class MenuTabsLazyRowContent(
    private val viewModel: MyPageViewModel
) {
    /**
     * This is an extension on LazyListScope, so it must be called inside a lazy list's content
     * block. It adds one item for each entry returned by menuList().
     */
    fun LazyListScope.invoke() {
        val tabs = EMenuMyPage.menuList()
        items(tabs) { state ->
            StickitTabItem(
                selected = state == viewModel.selectedMenuTab,
                onClick = { viewModel.selectMenuTab(state) },
                testTag = state.testTag
            ) { _ ->
                StickitText(
                    text = state.textRes,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.5.dp),
                    textColor = if (state == viewModel.selectedMenuTab) STICKIT_GRAY0 else STICKIT_GRAY70,
                    stickitTypography = ETypographyStickit.newStyle(
                        fontSize = 15.sp,
                        lineHeight = 24.sp,
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                    ),
                )
            }
        }
    }
}
