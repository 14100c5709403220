/*
 * Renders one tab of the search result category bar as a lazy list item. The index picks a
 * category from items, and the tab shows as selected when that category equals selectedCategory.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult
import com.pellavio.cherrypic.widgets.common.component.tabbedBar.CherrypicNewTabbedBarItem

internal class MenuBarItemContent(
    private val items: Array<ECategorySearchResult>,
    private val selectedCategory: ECategorySearchResult,
    private val onCategoryClicked: (ECategorySearchResult) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Throws if index is outside items, so the lazy list's item count must match items.size.
        val category = items[index]
        // The click lambda is remembered per callback and category, so recomposition reuses the
        // same instance unless either one changes.
        CherrypicNewTabbedBarItem(
            textRes = category.tabNameRes,
            modifier = Modifier.height(42.dp),
            isSelected = category == selectedCategory,
            onTabClicked = remember(onCategoryClicked, category) { { onCategoryClicked(category) } },
            tag = category.tabDescription
        )
    }
}
