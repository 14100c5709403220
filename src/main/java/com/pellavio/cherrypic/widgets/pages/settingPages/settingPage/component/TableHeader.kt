/*
 * Draws the header strips for the activity-log tables on a settings page, with one composable for
 * each table kind and a separate phone layout for most of them. Every header is a 50dp surface
 * with rounded top corners in the header background colour, and it holds a Row that fills it. Each
 * column in that Row comes from TableHeaderData, which takes its share of the width from a Row
 * weight and centres a one-line label plus an optional trailing slot. Only the two charge headers
 * fill that slot, placing FoldIcon after their first label. Column widths come only from the
 * weight ratios, so changing one weight resizes every column in that header.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_ICON_TINT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_TEXT_COLOR
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

@Composable
fun getTableHorizontalPadding() = if (isLandScape()) 31.dp else 10.dp

@Composable
fun MyActivityLogTableSellHeader(modifier: Modifier = Modifier, tag: String) {
    // The fixed height and the tag are applied first, and the caller's modifier is chained after
    // them with then. The same order is repeated in every header below.
    CherrypicNewSurface(
        modifier = Modifier.height(50.dp).cherrypicTag(tag).then(modifier),
        shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp),
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_BG_COLOR
    ) {
        // Weights of 2.5 and 2 add up to 4.5, so the first column gets about 56% of the width and
        // the second gets about 44%.
        Row(modifier = Modifier.fillMaxSize()) {
            TableHeaderData(R.string.tableHeader_costPurchased, 2.5f, "costPurchasedForHeader")
            TableHeaderData(R.string.tableHeader_day, 2f, "dayForHeader")
        }
    }

}

@Composable
fun MyActivityLogTableSellPhoneHeader(modifier: Modifier = Modifier, tag: String) {
    CherrypicNewSurface(
        modifier = Modifier.height(50.dp).cherrypicTag(tag).then(modifier),
        shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp),
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_BG_COLOR
    ) {
        Row(modifier = Modifier.fillMaxSize()) {
            // This is the phone layout: it leads with the cooperation-company column, and the cost
            // column takes the smaller 2f share.
            TableHeaderData(R.string.tableHeader_cooperationCompany, 2.5f, "cooperationCompanyForHeader")
            TableHeaderData(R.string.tableHeader_costPurchased, 2f, "costPurchasedForHeader")
        }
    }

}

@Composable
fun MyActivityLogTablePurchaseHeader(modifier: Modifier = Modifier, tag: String) {
    CherrypicNewSurface(
        modifier = Modifier.height(50.dp).cherrypicTag(tag).then(modifier),
        shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp),
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_BG_COLOR
    ) {
        Row(modifier = Modifier.fillMaxSize()) {
            // Three equal weights of 2f give each column one third of the header width.
            TableHeaderData(R.string.tableHeader_duration, 2f, "durationForHeader")
            TableHeaderData(R.string.tableHeader_cost, 2f, "costForHeader")
            TableHeaderData(R.string.tableHeader_cherryAmount, 2f, "cherryAmountForHeader")
        }
    }
}

@Composable
fun MyActivityLogTablePurchasePhoneHeader(modifier: Modifier = Modifier, tag: String) {
    CherrypicNewSurface(
        modifier = Modifier.height(50.dp).cherrypicTag(tag).then(modifier),
        shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp),
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_BG_COLOR
    ) {
        Row(modifier = Modifier.fillMaxSize()) {
            // The phone layout drops the duration column, so the two remaining equal weights split
            // the width in half.
            TableHeaderData(R.string.tableHeader_cost, 2f, "costForHeader")
            TableHeaderData(R.string.tableHeader_cherryAmount, 2f, "cherryAmountForHeader")
        }
    }
}

@Composable
fun MyActivityLogChargeHeader(modifier: Modifier = Modifier, tag: String) {
    CherrypicNewSurface(
        modifier = Modifier.height(50.dp).cherrypicTag(tag).then(modifier),
        shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp),
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_BG_COLOR
    ) {
        Row(modifier = Modifier.fillMaxSize()) {
            // The fold icon is passed as rightContent, so it sits inside the same weighted cell to
            // the right of the label and does not get a column of its own.
            TableHeaderData(
                R.string.tableHeader_chargeCoupon,
                2f,
                "chargeCouponForHeader",
                rightContent = { FoldIcon() }
            )
            TableHeaderData(R.string.tableHeader_cost, 2f, "costForHeader")
            TableHeaderData(R.string.tableHeader_paidCherry, 2f, "chargeCherryAmountForHeader")
        }
    }
}

@Composable
fun MyActivityLogChargePhoneHeader(modifier: Modifier = Modifier, tag: String) {
    CherrypicNewSurface(
        modifier = Modifier.height(50.dp).cherrypicTag(tag).then(modifier),
        shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp),
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_BG_COLOR
    ) {
        Row(modifier = Modifier.fillMaxSize()) {
            TableHeaderData(
                R.string.tableHeader_chargeCoupon,
                2f,
                "chargeCouponForHeader",
                rightContent = { FoldIcon() }
            )
            // The phone layout drops the cost column and shows paid and free cherry side by side
            // instead.
            TableHeaderData(R.string.tableHeader_paidCherry, 2f, "chargeCherryAmountForHeader")
            TableHeaderData(R.string.tableHeader_freeCherry, 2f, "chargeCherryAmountForHeader")
        }
    }
}

@Composable
fun MyActivityLogDonationHeader(modifier: Modifier = Modifier, tag: String) {
    CherrypicNewSurface(
        modifier = Modifier.height(50.dp).cherrypicTag(tag).then(modifier),
        shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp),
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_BG_COLOR
    ) {
        Row(modifier = Modifier.fillMaxSize()) {
            // The weights add up to 6, so the day and how-to columns each get one sixth of the
            // width, and the cost and free-cherry columns each get one third.
            TableHeaderData(R.string.tableHeader_day, 1f, "dayForHeader")
            TableHeaderData(R.string.tableHeader_howTo, 1f, "howToForHeader")
            TableHeaderData(R.string.tableHeader_cost, 2f, "costForHeader")
            TableHeaderData(R.string.tableHeader_freeCherry, 2f, "freeCherryAmountForHeader")
        }
    }
}

@Composable
fun MyActivityLogDonationPhoneHeader(modifier: Modifier = Modifier, tag: String) {
    CherrypicNewSurface(
        modifier = Modifier.height(50.dp).cherrypicTag(tag).then(modifier),
        shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp),
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_BG_COLOR
    ) {
        Row(modifier = Modifier.fillMaxSize()) {
            // Weights of 2 and 3 split the header 40% and 60%, which gives the free-charge column
            // the larger share.
            TableHeaderData(R.string.tableHeader_day, 2f, "dayForHeader")
            TableHeaderData(R.string.tableHeader_free_Charge, 3f, "freeChargeForHeader")
        }
    }
}

/**
 * This is declared as a RowScope extension because the weight modifier exists only in that scope,
 * so it can only be called directly inside a Row. The weight is relative to the sibling columns,
 * not an absolute size.
 */
@Composable
private fun RowScope.TableHeaderData(
    @StringRes nameRes: Int,
    weight: Float,
    tag: String,
    rightContent: @Composable () -> Unit = {}
) {
    // The cell fills the header's height, so the content centred on the vertical axis lands in the
    // middle of the 50dp strip.
    Row(
        modifier = Modifier
            .cherrypicTag(tag = tag)
            .fillMaxHeight()
            .weight(weight = weight),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is limited to one line with an ellipsis, so a long localized label is cut
        // short rather than wrapping beyond the fixed header height.
        CherrypicNewText(
            resId = nameRes,
            color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_TEXT_COLOR,
            fontSize = 14f,
            lineHeight = 24f,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // With the default empty lambda, nothing is drawn here, so the label stays centred on its
        // own.
        rightContent()
    }
}

/**
 * Draws a 16 by 20dp icon with an 11dp start padding that separates it from the label, tinted with
 * the header icon colour. No click or fold handling is attached to it here.
 */
@Composable
private fun FoldIcon() {
    CherrypicNewIcon(
        R.drawable.new_ic_cherry_charge_fold_collapse_info,
        modifier = Modifier
            .padding(start = 11.dp),
        width = 16.dp,
        height = 20.dp,
        tint = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_ICON_TINT_COLOR
    )
}
