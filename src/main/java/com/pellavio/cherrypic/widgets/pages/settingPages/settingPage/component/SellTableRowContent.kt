/*
 * Draws one row of the sell log table: order id, order date and price cells separated by fixed
 * 10dp spacers, then a cell holding the get-cherry button, with a divider placed by the caller's
 * Box. Two item fields, price and exchanged, decide both whether the button is enabled and which
 * label it shows. Click and colour logic live in small callable classes that are remembered, so
 * the button is handed the same instances across recompositions until their keys change. The
 * caller passes its BoxScope so the divider can be aligned to that box's bottom edge.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.tableWeight.ETableWeightSellLog
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_DIVIDER_COLOR
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.transaction.log.SellLogValue
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.utils.number.intToCommaStringAndHandleFree
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewNewRectangleTextButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

internal class SellTableRowContent(
    private val boxScope: BoxScope,
    private val item: SellLogValue,
    private val exchangeCherry: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = getTableHorizontalPadding()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            TableCellData(
                name = item.idText,
                weight = ETableWeightSellLog.ORDER_ID.weight,
            )
            Spacer(modifier = Modifier.width(10.dp))
            TableCellData(
                name = item.orderDate,
                weight = ETableWeightSellLog.ORDER_DATE.weight,
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The price cell shows the formatted price with a 16dp cherry icon passed in as
            // leftContent.
            TableCellData(
                name = item.price.intToCommaStringAndHandleFree(),
                weight = ETableWeightSellLog.ORDER_PRICE.weight,
                leftContent = {
                    CherrypicNewIcon(
                        resId = R.drawable.new_ic_cherry,
                        width = 16.dp,
                        height = 16.dp,
                    )
                },
            )
            Spacer(modifier = Modifier.width(10.dp))
            // This value is read during composition of the row and is the remember key for both
            // colour mappers below.
            val colorManager = getColorManager()
            // The button cell takes its share of the row width from the GET_CHERRY weight, like
            // the other cells, and is padded 10dp top and bottom.
            Box(
                modifier = Modifier
                    .weight(ETableWeightSellLog.GET_CHERRY.weight)
                    .fillMaxHeight()
                    .padding(vertical = 10.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Example: price 500 and not exchanged gives enabled; price 500 and exchanged, or
                // price 0, gives disabled.
                val enabled = !item.exchanged && item.price != 0
                // Portrait layouts use the shorter button labels
                val tooltipText = if (!isLandScape()) {
                    // Price 0 picks the no_price label in both orientations whatever exchanged is;
                    // otherwise an unexchanged item gets the on label and an exchanged one the off
                    // label.
                    if (item.price != 0) if (!item.exchanged) {
                        R.string.setting_page_my_activity_log_sell_get_cherry_button_on_short
                    } else {
                        R.string.setting_page_my_activity_log_sell_get_cherry_button_off_short
                    } else {
                        R.string.setting_page_my_activity_log_sell_get_cherry_button_no_price
                    }
                } else {
                    if (item.price != 0) if (!item.exchanged) {
                        R.string.setting_page_my_activity_log_sell_get_cherry_button_on
                    } else {
                        R.string.setting_page_my_activity_log_sell_get_cherry_button_off
                    } else {
                        R.string.setting_page_my_activity_log_sell_get_cherry_button_no_price
                    }
                }

                // A new action is built only when enabled or the callback changes, so a row that
                // turns exchanged gets an action that ignores clicks.
                val onClick = remember(enabled, exchangeCherry) {
                    SellTableRowExchangeAction(enabled, exchangeCherry)
                }
                // Keyed on the colour manager only; the enabled state is passed to the mapper when
                // it is called, so it needs no key here.
                val getColor = remember(colorManager) {
                    SellTableRowButtonColor(colorManager)
                }
                val getTextColor = remember(colorManager) {
                    SellTableRowButtonTextColor(colorManager)
                }

                // Colours are handed over as (Boolean) -> Color mappers rather than fixed values,
                // paired with the same enabled flag that guards the click action.
                CherrypicNewNewRectangleTextButton(
                    textRes = tooltipText,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp),
                    buttonTextPadding = PaddingValues(
                        horizontal = 0.dp,
                        vertical = 11.dp,
                    ),
                    buttonColor = getColor,
                    textColor = getTextColor,
                    isEnabled = enabled,
                    onClick = onClick,
                    tag = "sellGetCherryButton",
                )
            }
        }
        // The divider is a sibling of the Row, not inside it; its bottom-end alignment only
        // applies when invoke runs directly in the Box whose scope was passed in.
        Divider(
            modifier = with(boxScope) { Modifier.align(Alignment.BottomEnd) },
            thickness = 1.dp,
            color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_DIVIDER_COLOR,
        )
    }
}
