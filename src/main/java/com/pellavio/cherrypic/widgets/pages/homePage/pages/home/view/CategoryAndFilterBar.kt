/*
 * Draws the home page's top bar and a spacer of matching height. The bar is a scrolling row of
 * category tabs and, when enabled, a filter button at its end. The selected category comes in as
 * state, and a tap is reported through setCategory, so the bar keeps no selection of its own. The
 * bar and CategoryAndFilterSpacer both take their height from categoryAndFilterBarHeight, so a
 * change to that height moves the bar and the grid's first row together.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.home.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.data.enumData.category.ECategoryHomePost
import com.pellavio.cherrypic.data.enumData.category.textRes
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY99
import com.pellavio.cherrypic.stickitUi.component.button.StickitFloatingFilterButton
import com.pellavio.cherrypic.stickitUi.view.StickitTabItem
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/** The height of the category and filter bar drawn over the top of the home grid. */
private fun categoryAndFilterBarHeight(screenType: ETypeScreenByWidth): Dp = if (screenType.isTablet) 60.dp else 52.dp

/**
 * The home categories as tabs (the selected one underlined) and, when offered, the filter button
 * that opens the filter window; the button's colours show whether a filter is on.
 */
@Composable
fun CategoryAndFilterBar(
    screenType: ETypeScreenByWidth,
    category: State<ECategoryHomePost?>,
    setCategory: (ECategoryHomePost) -> Unit,
    showFilter: () -> Unit,
    isShowFilter: Boolean,
    filterView: @Composable () -> Unit,
    filterOn: State<Boolean>,
) {
    // The bar is 60 dp high on a tablet and 52 dp otherwise. Its side padding is 40 dp on a tablet
    // and 20 dp otherwise.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(categoryAndFilterBarHeight(screenType))
            .background(STICKIT_GRAY99)
            .padding(horizontal = if (screenType.isTablet) 40.dp else 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the tabs all the width the filter button leaves, so the button stays at
        // the end while the tabs scroll under it.
        LazyRow(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(14.dp)) {
            // A tab is selected only when it equals category.value, so a null category leaves
            // every tab unselected. A tap only calls setCategory, so the caller must update
            // category before the selection moves.
            items(ECategoryHomePost.homeCategories()) { item ->
                StickitTabItem(selected = item == category.value, onClick = { setCategory(item) }, tag = item.tag) { color ->
                    StickitText(
                        textRes = item.textRes(),
                        modifier = Modifier.padding(vertical = 10.dp),
                        color = color,
                        style = ETypographyStickit.newStyle(16.sp, 24.sp, FontWeight(700), TextAlign.Center),
                    )
                }
            }
        }
        // When isShowFilter is false the button is not composed at all, and the tabs take the full
        // width of the row.
        if (isShowFilter) {
            StickitFloatingFilterButton(
                onClick = showFilter,
                modifier = Modifier.padding(start = 12.dp),
                filterOn = filterOn,
                filterView = filterView,
            )
        }
    }
}

/** Keeps the grid's first row below the category and filter bar. */
@Composable
fun CategoryAndFilterSpacer(screenType: ETypeScreenByWidth, verticalSpace: Dp) {
    // For example, a tablet with a verticalSpace of 8 dp gets a spacer of 60 + 8 = 68 dp.
    Spacer(Modifier.height(categoryAndFilterBarHeight(screenType) + verticalSpace))
}
