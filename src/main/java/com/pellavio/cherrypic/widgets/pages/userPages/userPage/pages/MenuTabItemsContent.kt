/*
 * Renders one tab of a lazy list of user page menu entries, chosen by index into items. Whether
 * the tab is selected is read from viewModel.selectedMenuTab on each composition. A click hands
 * the tab's menu entry to selectMenuTab through a MenuTabSelectAction. Nothing in this class
 * writes to the view model.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.enumData.menu.EMenuUserPage
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.stickitUi.view.StickitTabItem
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.UserPageViewModelBase

// One tab of the user page menu row, selected when it matches the view model's current tab.
internal class MenuTabItemsContent(
    private val items: Array<EMenuUserPage>,
    private val viewModel: UserPageViewModelBase,
    private val selectMenuTab: (EMenuUserPage) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // An index outside items throws, so the list's item count must not exceed items.size.
        val menu = items[index]
        val testTag = menu.testTag
        // Enum equality means at most one entry of items is highlighted, and none when
        // selectedMenuTab matches no entry.
        val isSelected = menu == viewModel.selectedMenuTab
        StickitTabItem(
            isSelected = isSelected,
            onClick = remember(selectMenuTab, menu) {
                // The handler is remembered per selectMenuTab and menu, so the same instance is
                // reused across recompositions until either of them changes.
                MenuTabSelectAction(selectMenuTab, menu)
            },
            testTag = testTag,
        ) { tabTextColor ->
            StickitText(
                resId = menu.textRes,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.5.dp),
                color = tabTextColor,
                typography = ETypographyStickit.newStyle(
                    fontSize = 15.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                ),
            )
        }
    }
}
