/*
 * Draws the phone search-result menu bar as a 47dp box holding one padded row. Category tabs are
 * built from every ECategorySearchResult constant, and the selected result and click callback are
 * passed to each tab's content. The filter button receives the open callback, the filter state and
 * the filter view.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult
import com.pellavio.cherrypic.stickitUi.component.button.StickitFilterButton

// Phone menu bar: a horizontal category list and, for posts, a floating filter button.
@Composable
internal fun MenuBarPhone(
    modifier: Modifier,
    result: ECategorySearchResult,
    onCategoryClicked: (ECategorySearchResult) -> Unit,
    openFilterWindow: () -> Unit,
    filterView: @Composable () -> Unit,
    filterOn: State<Boolean>,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(47.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 20.dp, end = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center

        ){
            // This spacer and the trailing box both have weight 1f, so they split the leftover
            // width equally and keep the tab row centered.
            Spacer(modifier = Modifier.weight(1f))
            // Bottom alignment puts the tabs on the lower edge of the 47dp bar instead of its
            // vertical center.
            LazyRow(
                modifier = Modifier.align(Alignment.Bottom),
                horizontalArrangement = Arrangement.spacedBy(18.dp)
            ) {
                // Makes one item per enum constant; MenuBarPhoneItemContent returns a function
                // that is then called with the item scope and index.
                items(ECategorySearchResult.values().size) { MenuBarPhoneItemContent(ECategorySearchResult.values(), result, onCategoryClicked)(this, it) }
            }
            Box(modifier = Modifier.weight(1f)){


                // For non-POST categories this box stays empty but still takes its weighted width,
                // so the tabs stay centered.
                if (result==ECategorySearchResult.POST){
                    StickitFilterButton(
                        onClick = openFilterWindow,
                        modifier = Modifier.align(Alignment.CenterEnd),
                        filterOn = filterOn,

                        filterView
                    )
                }
            }

        }
    }
}
