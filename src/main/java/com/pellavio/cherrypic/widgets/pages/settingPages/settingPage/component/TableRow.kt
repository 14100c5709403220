/*
 * Draws the rows of an activity-log table. It covers sell, purchase, donation and charge entries,
 * plus small cell-building helpers. Each row is an outer surface in the cell background colour
 * with a 20.dp start inset. Inside sits a surface tinted by isFocused, holding content built by
 * separate row-content functions. A tap sends the row's own entry back through onClick. Focus is
 * not held here, so the caller must pass the updated isFocused back in. The functions taking a
 * plain PurchaseLogValue only route to the Purchase or Donation version of the same name.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_SELECTED_ROW_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_UNSELECTED_ROW_COLOR
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.transaction.log.ChargeLogValue
import com.pellavio.cherrypic.models.vo.transaction.log.DonationLogValue
import com.pellavio.cherrypic.models.vo.transaction.log.PurchaseLogValue
import com.pellavio.cherrypic.models.vo.transaction.log.SellLogValue
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import anse.yeeun.stickit.ui.R

/**
 * Sell-log row. Tapping anywhere on the outer surface calls onClick with item. The inner surface
 * uses focusedColor while isFocused is true and the unselected row colour otherwise.
 */
@Composable
fun SellTableRowPhone(
    modifier: Modifier = Modifier,
    item: SellLogValue,
    isFocused: Boolean,
    onClick: (SellLogValue) -> Unit,
    exchangeCherry: () -> Unit,
    focusedColor: Color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_SELECTED_ROW_COLOR,
) {
    val colorManager = getColorManager()
    CherrypicNewSurface(
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_BG_COLOR,
        modifier = modifier.cherrypicClickable(
            onClick = remember(onClick, item) { { onClick(item) } }
        )
    ) {
        Box(
            modifier = Modifier.padding(start = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            CherrypicNewSurface(
                color = if (isFocused) {
                    focusedColor
                } else {
                    SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_UNSELECTED_ROW_COLOR
                },
            ) {
                // SellTableRowContent is given this Box's scope, the item and exchangeCherry. The
                // value it returns is invoked at once to emit the row's content.
                Box { SellTableRowContent(this, item, exchangeCherry)() }
            }
        }
    }
}

/**
 * Same surfaces, colours and click handling as SellTableRowPhone. The caller's modifier is applied
 * before cherrypicClickable, so padding passed in also shrinks the tap area.
 */
@Composable
fun SellTableRow(
    modifier: Modifier = Modifier,
    item: SellLogValue,
    isFocused: Boolean,
    onClick: (SellLogValue) -> Unit,
    exchangeCherry: () -> Unit,
    focusedColor: Color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_SELECTED_ROW_COLOR,
) {
    CherrypicNewSurface(
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_BG_COLOR,
        modifier = modifier.cherrypicClickable(
            onClick = remember(onClick, item) { { onClick(item) } }
        )
    ) {
        Box(
            modifier = Modifier.padding(start = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            CherrypicNewSurface(
                color = if (isFocused) {
                    focusedColor
                } else {
                    SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_UNSELECTED_ROW_COLOR
                },
            ) {
                Box { SellTableRowContent(this, item, exchangeCherry)() }
            }
        }
    }
}

/**
 * Row for a Purchase entry. The receiver itself is what onClick gets, and PurchaseRowContent
 * supplies the content.
 */
@Composable
fun PurchaseLogValue.Purchase.PurchaseTableRowPhone(
    modifier: Modifier = Modifier,
    isFocused: Boolean,
    onClick: (PurchaseLogValue) -> Unit,
    focusedColor: Color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_SELECTED_ROW_COLOR,
) {
    CherrypicNewSurface(
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_BG_COLOR,
        modifier = modifier.cherrypicClickable(
            onClick = remember(onClick, this@PurchaseTableRowPhone) { { onClick(this@PurchaseTableRowPhone) } }
        )
    ) {
        Box(
            modifier = Modifier.padding(start = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            CherrypicNewSurface(
                color = if (isFocused) {
                    focusedColor
                } else {
                    SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_UNSELECTED_ROW_COLOR
                },
            ) {
                // Inside Box, a plain this is the BoxScope. The labelled receiver is what passes
                // the log entry itself.
                Box { PurchaseRowContent(this, this@PurchaseTableRowPhone)() }
            }
        }
    }
}

/**
 * Accepts any PurchaseLogValue. Each when branch smart-casts the receiver, so the call resolves to
 * the more specific Purchase or Donation extension of the same name rather than to this function.
 * A receiver matching neither branch draws nothing.
 */
@Composable
fun PurchaseLogValue.PurchaseTableRowPhone(
    modifier: Modifier = Modifier,
    isFocused: Boolean,
    onClick: (PurchaseLogValue) -> Unit,
    focusedColor: Color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_SELECTED_ROW_COLOR,
) {
    when (this) {
        is PurchaseLogValue.Purchase -> {
            PurchaseTableRowPhone(
                modifier = modifier,
                isFocused = isFocused,
                onClick = onClick,
                focusedColor = focusedColor
            )
        }

        is PurchaseLogValue.Donation -> {
            PurchaseTableRowPhone(
                modifier = modifier,
                isFocused = isFocused,
                onClick = onClick,
                focusedColor = focusedColor
            )
        }
    }

}

/**
 * Routes ItemPurchase in the same way: a Purchase receiver goes to the Purchase overload and a
 * Donation receiver to the Donation overload.
 */
@Composable
fun PurchaseLogValue.ItemPurchase(
    modifier: Modifier = Modifier,
    isFocused: Boolean,
    onClick: (PurchaseLogValue) -> Unit,
    focusedColor: Color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_SELECTED_ROW_COLOR,
) {
    when (this) {
        is PurchaseLogValue.Purchase -> {
            ItemPurchase(
                modifier = modifier,
                isFocused = isFocused,
                onClick = onClick,
                focusedColor = focusedColor
            )
        }

        is PurchaseLogValue.Donation -> {
            ItemPurchase(
                modifier = modifier,
                isFocused = isFocused,
                onClick = onClick,
                focusedColor = focusedColor
            )
        }
    }

}

/**
 * Donation counterpart of the Purchase row. Content comes from DonationRowContent, while onClick
 * still receives the entry as a PurchaseLogValue.
 */
@Composable
fun PurchaseLogValue.Donation.PurchaseTableRowPhone(
    modifier: Modifier = Modifier,
    isFocused: Boolean,
    onClick: (PurchaseLogValue) -> Unit,
    focusedColor: Color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_SELECTED_ROW_COLOR,
) {
    CherrypicNewSurface(
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_BG_COLOR,
        modifier = modifier.cherrypicClickable(
            onClick = remember(onClick, this@PurchaseTableRowPhone) { { onClick(this@PurchaseTableRowPhone) } }
        )
    ) {
        Box(
            modifier = Modifier.padding(start = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            CherrypicNewSurface(
                color = if (isFocused) {
                    focusedColor
                } else {
                    SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_UNSELECTED_ROW_COLOR
                },
            ) {
                Box { DonationRowContent(this, this@PurchaseTableRowPhone)() }
            }
        }
    }
}

/**
 * Purchase row in the ItemPurchase family. It is identical in structure to the Purchase row above,
 * and onClick gets the receiver.
 */
@Composable
fun PurchaseLogValue.Purchase.ItemPurchase(
    modifier: Modifier = Modifier,
    isFocused: Boolean,
    onClick: (PurchaseLogValue) -> Unit,
    focusedColor: Color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_SELECTED_ROW_COLOR,
) {
    CherrypicNewSurface(
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_BG_COLOR,
        modifier = modifier.cherrypicClickable(
            onClick = remember(onClick, this@ItemPurchase) { { onClick(this@ItemPurchase) } }
        )
    ) {
        Box(
            modifier = Modifier.padding(start = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            CherrypicNewSurface(
                color = if (isFocused) {
                    focusedColor
                } else {
                    SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_UNSELECTED_ROW_COLOR
                },
            ) {
                Box { PurchaseRowContent(this, this@ItemPurchase)() }
            }
        }
    }
}

/**
 * Donation row in the ItemPurchase family, with content from DonationRowContent.
 */
@Composable
fun PurchaseLogValue.Donation.ItemPurchase(
    modifier: Modifier = Modifier,
    isFocused: Boolean,
    onClick: (PurchaseLogValue) -> Unit,
    focusedColor: Color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_SELECTED_ROW_COLOR,
) {
    CherrypicNewSurface(
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_BG_COLOR,
        modifier = modifier.cherrypicClickable(
            onClick = remember(onClick, this@ItemPurchase) { { onClick(this@ItemPurchase) } }
        )
    ) {
        Box(
            modifier = Modifier.padding(start = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            CherrypicNewSurface(
                color = if (isFocused) {
                    focusedColor
                } else {
                    SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_UNSELECTED_ROW_COLOR
                },
            ) {
                Box { DonationRowContent(this, this@ItemPurchase)() }
            }
        }
    }
}

/**
 * Read-only charge row with no click handling or focus, so the inner surface always uses the
 * unselected colour. height(50.dp) comes before the caller's modifier. A first fixed size bounds
 * later size modifiers, so the row stays 50.dp tall even if modifier asks for another height.
 */
@Composable
fun ItemCharge(
    modifier: Modifier = Modifier,
    item: ChargeLogValue,
) {
    CherrypicNewSurface(
        modifier = Modifier
            .height(50.dp)
            .then(modifier),
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_BG_COLOR
    ) {
        Box(
            modifier = Modifier.padding(start = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            CherrypicNewSurface(
                color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_UNSELECTED_ROW_COLOR,
            ) {
                Box { ItemChargeCellContent(item) }
            }
        }
    }
}

/**
 * Phone charge row. heightIn(min = 50.dp) keeps at least the same 50.dp but lets the row grow when
 * its content needs more height.
 */
@Composable
fun ItemChargePhone(
    modifier: Modifier = Modifier,
    item: ChargeLogValue,
) {
    CherrypicNewSurface(
        modifier = Modifier
            .heightIn(min = 50.dp)
            .then(modifier),
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_BG_COLOR
    ) {
        Box(
            modifier = Modifier.padding(start = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            CherrypicNewSurface(
                color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_UNSELECTED_ROW_COLOR,
            ) {
                Box { ItemChargePhoneCellContent(item) }
            }
        }
    }
}

/**
 * Donation row whose content also receives exchangeCherry and the colour manager from
 * getColorManager.
 */
@Composable
fun ItemDonation(
    modifier: Modifier = Modifier,
    item: DonationLogValue,
    onClick: (DonationLogValue) -> Unit,
    isFocused: Boolean,
    exchangeCherry: () -> Unit,
    focusedColor: Color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_SELECTED_ROW_COLOR,
) {
    val colorManager = getColorManager()
    CherrypicNewSurface(
        modifier = Modifier
            .cherrypicClickable(
                onClick = remember(onClick, item) { { onClick(item) } }
            )
            .then(modifier),
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_BG_COLOR
    ) {
        Box(
            modifier = Modifier.padding(start = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            CherrypicNewSurface(
                color = if (isFocused) {
                    focusedColor
                } else {
                    SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_UNSELECTED_ROW_COLOR
                },
            ) {
                Box { ItemDonationContent(item, exchangeCherry, colorManager) }
            }
        }
    }
}

/**
 * Phone donation row. The order is a minimum height, then the caller's modifier, then
 * cherrypicClickable. Padding passed in by the caller thus lies outside the tap area, unlike in
 * ItemDonation.
 */
@Composable
fun ItemDonationPhone(
    modifier: Modifier = Modifier,
    item: DonationLogValue,
    isFocused: Boolean,
    onClick: (DonationLogValue) -> Unit,
    exchangeCherry: () -> Unit,
    focusedColor: Color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_SELECTED_ROW_COLOR,
) {
    val colorManager = getColorManager()
    CherrypicNewSurface(
        modifier = Modifier
            .heightIn(min = 50.dp)
            .then(modifier)
            .cherrypicClickable(
                onClick = remember(onClick, item) { { onClick(item) } }
            ),
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_BG_COLOR
    ) {
        Box(
            modifier = Modifier.padding(start = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            CherrypicNewSurface(
                color = if (isFocused) {
                    focusedColor
                } else {
                    SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_UNSELECTED_ROW_COLOR
                },
            ) {
                Box { ItemDonationContent(item, exchangeCherry, colorManager) }
            }
        }
    }
}

/**
 * One weighted cell inside a Row. weight splits the Row's width among weighted siblings in
 * proportion, so cells weighted 1f and 2f get one third and two thirds. The cell fills the row
 * height, keeps 10.dp above and below, and aligns its content to the top start.
 */
@Composable
internal fun RowScope.TableCellData(
    name: String,
    weight: Float,
    leftContent: @Composable RowScope.() -> Unit = {},
    rightContent: @Composable () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .padding(vertical = 10.dp)
            .fillMaxHeight()
            .weight(weight), contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.align(Alignment.TopStart),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            // leftContent goes before the name and rightContent after it. Both default to nothing,
            // so a cell can be plain text.
            leftContent()
            CherrypicNewText(
                text = name,
                color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_TEXT_COLOR,
                fontSize = 15f,
                lineHeight = 26f,
                softWrap = false,
                maxLines = 2
            )
            rightContent()
        }

    }
}

/**
 * A 24.dp coin icon followed by an 8.dp gap. They are wrapped in their own Row so they stay side
 * by side wherever the icon is placed.
 */
@Composable
internal fun CoinIcon() {
    Row(
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        CherrypicNewIcon(
            drawableId = R.drawable.ic_coin_icon,
            width = 24.dp,
            height = 24.dp,
        )
        Spacer(modifier = Modifier.width(8.dp))
    }
}

/** The cherry icon before a price, with a 4.dp gap (leftContent of [TableCellData]). */
@Composable
internal fun CherryPriceIcon() {
    // No wrapping Row here. The icon and spacer go straight into the caller's layout, so they line
    // up horizontally only inside a Row such as the one in TableCellData.
    CherrypicNewIcon(
        drawableId = com.pellavio.cherrypic.R.drawable.new_ic_cherry,
        width = 16.dp,
        height = 16.dp,
    )
    Spacer(modifier = Modifier.width(4.dp))
}
