/*
 * Adds one tab item to a lazy list for each announcement type, in enum declaration order. Clicking
 * a tab makes its type the view model's menu. A tab is drawn as selected when the view model's
 * current menu equals its type, so selection comes from view model state and not from local state.
 */
package com.pellavio.cherrypic.widgets.pages.announcementPage

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeHomeAnnouncement
import com.pellavio.cherrypic.data.enumData.type.textRes
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.tabbedBar.CherrypicNewTabbedBarItem

internal class AnnouncementTabsContent(
    private val viewModel: AnnouncementViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val announcementTypes = ETypeHomeAnnouncement.values()

        scope.items(announcementTypes.size) { index ->
            val tabType = announcementTypes[index]
            CherrypicNewTabbedBarItem(
                onTabClicked = { viewModel.setMenu(tabType) },
                textRes = textRes(tabType),
                isSelected = viewModel.menu.value == tabType,
                modifier = Modifier.height(30.dp),
                tag = "announcement_tab_${tabType.name.lowercase()}",
                rightContent = { tintColor ->
                    // The store tab shows its icon only on tablets
                    if (tabType == ETypeHomeAnnouncement.STORE && isTablet()) {
                        // Drawn with the tint colour that the tab bar item passes into
                        // rightContent.
                        CherrypicNewIcon(
                            iconRes = R.drawable.new_ic_home_page_store,
                            tintColor = tintColor,
                            width = 24.dp,
                            height = 24.dp
                        )
                    }
                }
            )
        }
    }
}
