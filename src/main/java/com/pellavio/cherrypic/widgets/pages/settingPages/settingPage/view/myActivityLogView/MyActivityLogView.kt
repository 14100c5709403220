/*
 * Builds the "my activity log" part of a settings page as lazy-list content, for both phones and
 * tablets. The view model's selected menu picks which of four lists is shown (sell, donation,
 * purchase or charge history), and an empty list gets a placeholder instead. On phones each entry
 * is a white surface between fixed spacers. On tablets each entry is a table row: a header, one
 * row per entry, then a footer. Every tablet row uses a weight-1 left spacer and a weight-3.25
 * content cell, and LeftFloatingMenu fills that left column. Rows share the view model's
 * focusedItem and call focusItem on click, so the focused row and the floating preview follow the
 * same state.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog
import com.pellavio.cherrypic.data.theme.color.cherrypicBgWhite
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.SettingViewModel
import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.ItemCharge
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.ItemDonation
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.ItemPurchase
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.MyActivityLogTableFooter
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.SellTableRow
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_TEXT_COLOR
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.zIndex
import com.pellavio.cherrypic.data.test.uiTag.pages.settingPage.settingPage.myActivityLog.ETestTagSettingPageMyActivityLogView
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.getSettingTableViewHorizontalPadding
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.MyActivityLogChargeHeader
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.MyActivityLogDonationHeader
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.MyActivityLogTablePurchaseHeader
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.MyActivityLogTableSellHeader
import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_PREVIEW_MENU_SURFACE_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_PREVIEW_MENU_SURFACE_BORDER_COLOR
import com.skydoves.landscapist.glide.GlideImage

/**
 * Phone layout of the activity log: one section for the selected menu, built from
 * the matching view model list, or an empty placeholder when that list is empty.
 */
fun LazyListScope.myActivityLogViewPhone(viewModel: SettingViewModel) {
    // The cast requires the selected value to be an EMenuMyActivityLog; any other type throws
    // before any item is added. Each branch reads only its own history list.
    when (viewModel.selectedMyActivityMenu.value as EMenuMyActivityLog) {
        EMenuMyActivityLog.SELL_MENU -> {
            // A non-empty list yields 20dp of space, one item per entry and then 40dp, followed by
            // the shared 80dp below. An empty list yields the single placeholder item followed by
            // the same 80dp.
            if (viewModel.sellHistoryList.isNotEmpty()) {
                item { Spacer(modifier = Modifier.height(20.dp)) }
                items(viewModel.sellHistoryList) { value ->
                    val onError = cherrypicOnError()
                    val onDisconnected = cherrypicOnDisconnected()

                    CherrypicNewSurface(color = cherrypicBgWhite) {
                        // The row builder is called with four arguments, and the value it returns
                        // is invoked right away inside the white surface.
                        MyActivityLogViewPhoneSellRow(viewModel, value, onError, onDisconnected)()
                    }
                }
                item { Spacer(modifier = Modifier.height(40.dp)) }
            } else {
                item { CherrypicEmptyLogArea(data = EMenuMyActivityLog.SELL_MENU) }
            }
        }
        EMenuMyActivityLog.DONATION_MENU -> {
            if (viewModel.donationHistoryList.isNotEmpty()) {
                item { Spacer(modifier = Modifier.height(20.dp)) }
                items(viewModel.donationHistoryList) { value ->
                    val onError = cherrypicOnError()
                    val onDisconnected = cherrypicOnDisconnected()

                    CherrypicNewSurface(color = cherrypicBgWhite) {
                        MyActivityLogViewPhoneDonationRow(viewModel, value, onError, onDisconnected)()
                    }
                }
                item { Spacer(modifier = Modifier.height(40.dp)) }
            } else {
                item { CherrypicEmptyLogArea(data = EMenuMyActivityLog.DONATION_MENU) }
            }
        }
        EMenuMyActivityLog.PURCHASE_MENU -> {
            if (viewModel.purchaseHistoryList.isNotEmpty()) {
                item { Spacer(modifier = Modifier.height(20.dp)) }
                items(viewModel.purchaseHistoryList) { value ->
                    CherrypicNewSurface(color = cherrypicBgWhite) {
                        // The purchase and charge rows take no error or disconnect callbacks;
                        // purchase rows get the entry and the view model, and charge rows get only
                        // the entry.
                        PurchaseRowLambda(value, viewModel)()
                    }
                }
                item { Spacer(modifier = Modifier.height(40.dp)) }
            } else {
                item { CherrypicEmptyLogArea(data = EMenuMyActivityLog.PURCHASE_MENU) }
            }
        }
        EMenuMyActivityLog.HISTORY_MENU -> {
            if (viewModel.chargeHistoryList.isNotEmpty()) {
                item { Spacer(modifier = Modifier.height(20.dp)) }
                items(viewModel.chargeHistoryList) { value ->
                    CherrypicNewSurface(color = cherrypicBgWhite) {
                        ChargeRowLambda(value)()
                    }
                }
                item { Spacer(modifier = Modifier.height(40.dp)) }
            } else {
                item { CherrypicEmptyLogArea(data = EMenuMyActivityLog.HISTORY_MENU) }
            }
        }
        else -> {}
    }

    // Added after every branch, including the placeholder case, so the list always ends with 80dp
    // of space.
    item { Spacer(modifier = Modifier.height(80.dp)) }
}

/**
 * Tablet layout as a table: a header row carrying the test tag, then one row per entry, then a
 * footer, or a single empty-table row. listState is passed only to the donation and sell exchange
 * actions.
 */
internal fun LazyListScope.myActivityLogViewTablet(
    orientation: Int,
    listState: LazyListState,
    viewModel: SettingViewModel,
    tag: String,
) {
    // Horizontal padding per side is 70dp in landscape and 30dp otherwise. For example, a
    // 1000dp-wide list in landscape leaves an 860dp row.
    val containerPadding = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 70.dp else 30.dp

    // Every row shares this modifier, so header, entries, footer and empty view all line up on the
    // same edges.
    val containerModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = containerPadding)

    // Unlike the phone version, there is no cast here. The same selected value is passed on
    // unchanged to MyActivityLogTableHeader.
    when (viewModel.selectedMyActivityMenu.value) {
        EMenuMyActivityLog.DONATION_MENU -> {
            if (viewModel.donationHistoryList.isNotEmpty()) {
                item {
                    Row(
                        modifier = Modifier.then(containerModifier).cherrypicTag(tag),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The left spacer takes weight 1 plus a fixed gap, and the cell takes
                        // weight 3.25. For an 860dp landscape row, the 14dp gap leaves 846dp,
                        // which splits into about 199dp for the spacer and 647dp for the cell.
                        SettingTableLeftSpacer()
                        MyActivityLogTableHeader(
                            viewModel.selectedMyActivityMenu.value,
                        )
                    }
                }

                items(viewModel.donationHistoryList) { item ->
                    val coroutineScope = rememberCoroutineScope()
                    val onError = cherrypicOnError()
                    val onDisconnected = cherrypicOnDisconnected()
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()

                        ItemDonation(
                            modifier = Modifier.weight(3.25f),
                            item = item,
                            onClick = viewModel::focusItem,
                            isFocused = viewModel.focusedItem == item,
                            exchangeCherry = DonationExchangeAction(
                                scope = coroutineScope,
                                viewModel = viewModel,
                                item = item,
                                onError = onError,
                                onDisconnected = onDisconnected,
                                listState = listState,
                            ),
                        )
                    }
                }

                // The footer uses the same 3.25 weight as the cells, so it spans exactly the
                // table's width.
                item {
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        MyActivityLogTableFooter(modifier = Modifier.weight(3.25f))
                    }
                }
            } else {
                // With no donation entries, the table shows one 450dp placeholder in the content
                // column instead of a header, rows and footer.
                item {
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        EmptyTableView(
                            modifier = Modifier.weight(3.25f),
                        )
                    }
                }
            }
        }

        EMenuMyActivityLog.PURCHASE_MENU -> {
            if (viewModel.purchaseHistoryList.isNotEmpty()) {
                item {
                    Row(
                        modifier = Modifier.then(containerModifier).cherrypicTag(tag),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        MyActivityLogTableHeader(
                            selectedMenu = viewModel.selectedMyActivityMenu.value,
                        )
                    }
                }

                items(viewModel.purchaseHistoryList) { item ->
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()

                        // ItemPurchase is called as an extension on the entry; it gets focus and
                        // click handling but no exchange action.
                        item.ItemPurchase(
                            modifier = Modifier.weight(3.25f),
                            isFocused = viewModel.focusedItem == item,
                            onClick = { viewModel.focusItem(it) },
                        )
                    }
                }

                item {
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        MyActivityLogTableFooter(modifier = Modifier.weight(3.25f))
                    }
                }
            } else {
                item {
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        EmptyTableView(
                            modifier = Modifier.weight(3.25f),
                        )
                    }
                }
            }
        }

        EMenuMyActivityLog.HISTORY_MENU -> {
            if (viewModel.chargeHistoryList.isNotEmpty()) {
                item {
                    Row(
                        modifier = Modifier.then(containerModifier).cherrypicTag(tag),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        MyActivityLogTableHeader(
                            selectedMenu = viewModel.selectedMyActivityMenu.value,
                        )
                    }
                }

                items(viewModel.chargeHistoryList) { item ->
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        // Charge rows take neither focus nor click handling, so they never react
                        // to focusedItem.
                        ItemCharge(
                            modifier = Modifier.weight(3.25f),
                            item = item,
                        )
                    }
                }

                item {
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        MyActivityLogTableFooter(modifier = Modifier.weight(3.25f))
                    }
                }
            } else {
                item {
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        EmptyTableView(modifier = Modifier.weight(3.25f))
                    }
                }
            }
        }

        EMenuMyActivityLog.SELL_MENU -> {
            if (viewModel.sellHistoryList.isNotEmpty()) {
                item {
                    Row(
                        modifier = Modifier.then(containerModifier).cherrypicTag(tag),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        MyActivityLogTableHeader(
                            selectedMenu = viewModel.selectedMyActivityMenu.value,
                        )
                    }
                }

                items(viewModel.sellHistoryList) { item ->
                    val onError = cherrypicOnError()
                    val onDisconnected = cherrypicOnDisconnected()
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Here the coroutine scope is remembered inside the Row content rather
                        // than at the item root; it is still scoped to this item's composition.
                        val coroutineScope = rememberCoroutineScope()
                        SettingTableLeftSpacer()

                        // Sell rows combine both patterns: focus and click handling as in purchase
                        // rows, and an exchange action as in donation rows.
                        SellTableRow(
                            modifier = Modifier.weight(3.25f),
                            item = item,
                            isFocused = viewModel.focusedItem == item,
                            onClick = { viewModel.focusItem(it) },
                            exchangeCherry = SellExchangeAction(
                                scope = coroutineScope,
                                viewModel = viewModel,
                                item = item,
                                onError = onError,
                                onDisconnected = onDisconnected,
                                listState = listState,
                            ),
                        )
                    }
                }

                item {
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        MyActivityLogTableFooter(modifier = Modifier.weight(3.25f))
                    }
                }
            } else {
                item {
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        EmptyTableView(
                            modifier = Modifier.weight(3.25f),
                        )
                    }
                }
            }
        }

        else -> {}
    }

    item {
        // Modifier.size sets both width and height to 80dp, so this leaves 80dp of trailing space
        // below whichever branch ran.
        Spacer(Modifier.size(80.dp))
    }
}

/**
 * Puts the menu-specific header in the 3.25-weight column so its columns match the table rows
 * below. It is a RowScope extension, so it must be called inside a Row.
 */
@Composable
fun RowScope.MyActivityLogTableHeader(
    selectedMenu: EMenuMyActivityLog
) {
    val columnModifier = Modifier.weight(3.25f)
    when (selectedMenu){
        // Each header receives a test tag taken from ETestTagSettingPageMyActivityLogView as its
        // second argument.
        EMenuMyActivityLog.SELL_MENU -> { MyActivityLogTableSellHeader(columnModifier, ETestTagSettingPageMyActivityLogView.VIEW_SELL.tag) }
        EMenuMyActivityLog.DONATION_MENU -> { MyActivityLogDonationHeader(columnModifier, ETestTagSettingPageMyActivityLogView.VIEW_CHARGE.tag) }
        EMenuMyActivityLog.PURCHASE_MENU -> { MyActivityLogTablePurchaseHeader(columnModifier, ETestTagSettingPageMyActivityLogView.VIEW_PURCHASE.tag) }
        EMenuMyActivityLog.HISTORY_MENU -> { MyActivityLogChargeHeader(columnModifier, ETestTagSettingPageMyActivityLogView.VIEW_CHARGE.tag) }
        else -> {}
    }
}

/**
 * Draws the floating column to the left of the tablet table. Depending on the selected menu, it
 * shows a preview of the focused entry, the donation icon or the charge menu with balance and
 * date.
 */
@Composable
fun LeftFloatingMenu(
    balance: Int,
    date: String,
    selectedMenu: EMenuMyActivityLog,
    focusedItemThumbnail: String?,
    navigateToCherryChargePage: () -> Unit,
    isDonation: Boolean
) {
    // The orientation is read from the local configuration, so the row padding follows rotation on
    // the next composition.
    val screenOrientation: Int = LocalConfiguration.current.orientation

    // The top offset is 30 + 137 = 167dp, and the 108dp spacer below brings the content to 275dp.
    // zIndex(1f) draws the column above siblings in the same parent that have a lower z-index.
    Column(
        modifier = Modifier
            .padding(top = 30.dp + 137.dp)
            .zIndex(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier.height(108.dp))
        Row(
            modifier = Modifier.padding(
                horizontal = getSettingTableViewHorizontalPadding(screenOrientation),
                vertical = 0.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weights 1 and 3.25 repeat the table's column split, so the menu occupies the
            // table's left column width.
            val columnModifier = Modifier.weight(1f)
            // Only the sell and purchase menus reach the preview or donation icon; isDonation
            // picks between those two. The donation and history menus both fall through to the
            // charge menu.
            if (listOf(EMenuMyActivityLog.SELL_MENU,EMenuMyActivityLog.PURCHASE_MENU).contains(selectedMenu)) {
                if(isDonation) DonationIcon(columnModifier, ETestTagSettingPageMyActivityLogView.PREVIEW_MENU.tag)
                else PreviewMenu(columnModifier, focusedItemThumbnail, ETestTagSettingPageMyActivityLogView.PREVIEW_MENU.tag)
            }
            else ChargeMenu(columnModifier, navigateToCherryChargePage, date, balance, ETestTagSettingPageMyActivityLogView.CHARGE_MENU.tag)
            // The fixed 34dp gap plus the empty 3.25-weight spacer reserve the table's content
            // column, leaving only the weight-1 column visible.
            Spacer(modifier = Modifier.width(34.dp))
            Spacer(modifier = Modifier.weight(3.25f))
        }
    }
}

/**
 * Square bordered surface showing the focused entry's thumbnail through Glide; thumbnail may be
 * null.
 */
@Composable
private fun PreviewMenu(
    modifier: Modifier = Modifier,
    thumbnail: String?,
    tag: String,
) {
    CherrypicNewSurface(
        modifier =
        modifier
            .aspectRatio(1f)
            .cherrypicTag(tag = tag),
        shape = RoundedCornerShape(5.dp),
        color = SETTING_PAGE_MY_ACTIVITY_LOG_PREVIEW_MENU_SURFACE_BG_COLOR,
        border =
        BorderStroke(
            width = 1.dp,
            color = SETTING_PAGE_MY_ACTIVITY_LOG_PREVIEW_MENU_SURFACE_BORDER_COLOR,
        ),
    ) {
        // remember(thumbnail) rebuilds the image model only when the thumbnail string changes, so
        // recompositions with the same value reuse it.
        GlideImage(
            imageModel = remember(thumbnail) { PreviewMenuThumbnailFallback(thumbnail) },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * Same square bordered frame as the preview, but it shows a fixed donation graphic drawn by a
 * platform View.
 */
@Composable
private fun DonationIcon(
    modifier: Modifier = Modifier,
    tag: String,
) {
    CherrypicNewSurface(
        modifier =
        modifier
            .aspectRatio(1f)
            .cherrypicTag(tag = tag),
        shape = RoundedCornerShape(5.dp),
        color = SETTING_PAGE_MY_ACTIVITY_LOG_PREVIEW_MENU_SURFACE_BG_COLOR,
        border =
        BorderStroke(
            width = 1.dp,
            color = SETTING_PAGE_MY_ACTIVITY_LOG_PREVIEW_MENU_SURFACE_BORDER_COLOR,
        ),
    ) {
        // The factory runs when the View is created and there is no update block, so the
        // background is set once and does not react to recomposition.
        AndroidView(
            factory = { ctx ->
                View(ctx).apply {
                    // LayerDrawable draws its layers in array order, so layer2 is painted on top
                    // of layer1.
                    background = LayerDrawable(arrayOf(
                        ContextCompat.getDrawable(ctx, R.drawable.new_ic_donation_icon_layer1),
                        ContextCompat.getDrawable(ctx, R.drawable.new_ic_donation_icon_layer2),
                    ))
                }
            },
        )
    }
}

/* -------------------------------------------------------------------------- */
/* Empty View                                                                 */
/* -------------------------------------------------------------------------- */

@Composable
private fun EmptyTableView(
    modifier: Modifier,
) {
    // The empty table is a fixed 450dp tall whatever the menu, and the caller's modifier supplies
    // its width weight.
    CherrypicNewSurface(
        modifier = modifier.height(450.dp),
        shape = RoundedCornerShape(5.dp),
        color = SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_BG_COLOR,
    ) {
        // Fills the surface and centres the no-record text both vertically and horizontally.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CherrypicNewText(
                text = R.string.setting_my_activity_log_page_no_record,
                color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_TEXT_COLOR,
                fontSize = 15f,
                lineHeight = 26f,
            )
        }
    }
}

/* -------------------------------------------------------------------------- */
/* Spacer Components                                                          */
/* -------------------------------------------------------------------------- */

@Composable
private fun RowScope.SettingTableLeftSpacer() {
    // The weight-1 share of leftover width is split against the 3.25-weight content cell of the
    // same row.
    Spacer(modifier = Modifier.weight(1f))
    // Wider gap in landscape orientation (2)
    Spacer(
        modifier =
        Modifier.width(
            when (
                LocalConfiguration
                    .current
                    .orientation
            ) {
                // In portrait or any other value, the fixed gap is 6dp, so the content cell gets
                // 8dp more width than in landscape.
                2 -> 14.dp
                else -> 6.dp
            },
        ),
    )
}

/** The phone's empty log: the selected menu's title and text in place of the rows. */
@Composable
fun CherrypicEmptyLogArea(data: EMenuMyActivityLog) {
    // This when is used as an expression with no else branch, so it must cover every menu value.
    // Adding a value to the type stops compilation here until a title and content pair is added
    // for it.
    val (title, content) = when (data) {
        EMenuMyActivityLog.SELL_MENU -> R.string.setting_page_my_activity_log_sell_empty_title to R.string.setting_page_my_activity_log_sell_empty_content
        EMenuMyActivityLog.DONATION_MENU -> R.string.setting_page_my_activity_log_donation_empty_title to R.string.setting_page_my_activity_log_donation_empty_content
        EMenuMyActivityLog.PURCHASE_MENU -> R.string.setting_page_my_activity_log_purchase_empty_title to R.string.setting_page_my_activity_log_purchase_empty_content
        EMenuMyActivityLog.HISTORY_MENU -> R.string.setting_page_my_activity_log_charge_empty_title to R.string.setting_page_my_activity_log_charge_empty_content
    }
    // The column fills the width with 80dp of padding above and below, and centres the title and
    // content horizontally.
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 80.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CherrypicNewText(text = title, color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_TEXT_COLOR, fontSize = 16f, lineHeight = 26f)
        // The title is 16sp on a 26 line height and the body 14sp on a 24 line height, with 8dp
        // between them.
        Spacer(modifier = Modifier.height(8.dp))
        CherrypicNewText(text = content, color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_TEXT_COLOR, fontSize = 14f, lineHeight = 24f)
    }
}
