/*
 * Renders a filter panel for home-page posts: up to three optional rows of pill buttons
 * (subcategory, product, price) stacked in a column, then a full-width dismiss button. Each
 * non-null FilterEntry supplies a title, its current selection and its entries, which
 * StickitPostFilter hands to the private FilterItem to draw one scrolling row. A tapped entry
 * travels back through a callback and is passed to selectItem on the same FilterEntry, so
 * selection state is held there and not here. A null filter drops both its row and the spacer
 * after it.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.annotation.StringRes
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.category.ESubcategoryHome
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.hilt.providers.colorManager
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
fun StickitPostFilter(
    modifier: Modifier = Modifier,
    subcategoryFilter: FilterEntry<ESubcategoryHome>?,
    priceFilter: FilterEntry<EFilterHomePrice>?,
    productFilter: FilterEntry<EFilterHomeProduct>?,
    onDismissRequest: () -> Unit,
) {
    // Read once here and reused for the dismiss button's content and background colours.
    val currentColorManager = colorManager
    Column(
        modifier = modifier
    ) {
        // Rows appear in the order subcategory, product, price, which is not the order of the
        // parameters.
        subcategoryFilter?.let {
            // Inside onClick, it is the tapped FilterItemEntry and shadows the outer FilterEntry.
            // The is-check narrows it to ESubcategoryHome for selectItem, and an entry of any
            // other type does nothing.
            FilterItem(
                titleTextRes = it.titleTextRes,
                selected = it.selected,
                entries = it.entries,
                onClick = {
                    if (it is ESubcategoryHome) {
                        subcategoryFilter.selectItem(it)
                    }
                }
            )
            // Each spacer sits inside its let block, so the gap exists only when its row is drawn.
            // The gaps grow from 16 to 18 to 20 dp down the panel.
            Spacer(modifier = Modifier.height(16.dp))
        }
        productFilter?.let {
            FilterItem(
                titleTextRes = it.titleTextRes,
                selected = it.selected,
                entries = it.entries
            ) {
                // Same narrowing as the subcategory row: only an EFilterHomeProduct entry reaches
                // selectItem.
                if (it is EFilterHomeProduct) {
                    productFilter.selectItem(it)
                }
            }
            Spacer(modifier = Modifier.height(18.dp))
        }
        priceFilter?.let {
            FilterItem(
                titleTextRes = it.titleTextRes,
                selected = it.selected,
                entries = it.entries
            ) {
                if (it is EFilterHomePrice)
                    priceFilter.selectItem(it)
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
        // StickitButton passes a Boolean to onClick, and the panel is dismissed only when that
        // value is true.
        StickitButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = { if (it) onDismissRequest() },
            tag = "home page filter product dismiss",
            buttonStyle = EStyleButtonBase.newStyle(
                contentColor = currentColorManager.buttonFGColor,
                shape = CircleShape,
                backgroundColor = currentColorManager.buttonColor
            )
        ) {
            StickitText(
                text = R.string.home_page_filter_product_dismiss,
                modifier = Modifier.padding(vertical = 8.dp)
            )
        }
    }
}

/**
 * Draws a bold title, an 8 dp gap and a horizontally scrolling row with one pill per entry. A tap
 * is reported through onClick, and selecting the entry is left to the caller.
 */
@Composable
private fun FilterItem(
    @StringRes titleTextRes: Int,
    selected: FilterItemEntry,
    entries: Array<out FilterItemEntry>,
    onClick: (FilterItemEntry) -> Unit
) {
    val currentColorManager = colorManager
    Column(modifier = Modifier) {
        StickitText(
            text = titleTextRes,
            style = ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight.Bold, TextAlign.Start),
            color = STICKIT_GRAY0
        )
        Spacer(modifier = Modifier.height(8.dp))
        // rememberScrollState keeps the row's scroll offset across recompositions, so choosing an
        // entry does not snap the row back to its start.
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The entry equal to selected gets the colour manager's button colours, and every
            // other entry gets the gray pair. If no entry equals selected, no pill is highlighted.
            // The colour that StickitButton passes into its content lambda is handed on to the
            // text.
            entries.forEach {
                StickitButton(
                    onClick = { isClicked -> if (isClicked) onClick(it) },
                    tag = it.tag,
                    buttonStyle = EStyleButtonBase.newStyle(
                        contentColor = if (it == selected) currentColorManager.buttonFGColor else STICKIT_GRAY30,
                        shape = CircleShape,
                        backgroundColor = if (it == selected) currentColorManager.buttonColor else STICKIT_GRAY95,
                    )
                ) { color ->
                    StickitText(
                        it.textRes,
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                        style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight.Bold, TextAlign.Center),
                        color = color
                    )
                }
            }
        }
    }
}
