/*
 * Shows a guest book storage management popup: how many entries are stored against the box
 * capacity, a purchase of five more storage slots paid in cherries, and buttons to subscribe or to
 * buy cherry style. The public composable reads its state from the view model, computes a fill
 * ratio, and chooses a dialog on tablets or a bottom sheet otherwise. Both wrappers hand the same
 * arguments to the private Content, which does all the layout. Content enables each purchase
 * button from the subscription and cherry style state, and every click callback acts only when the
 * button reports true.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryProduct
import com.pellavio.cherrypic.data.enumData.type.serverCode
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.subscription.CherrypicerValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.stickitUi.view.StickitBalanceAndPriceView
import com.pellavio.cherrypic.stickitUi.view.product.purchase.StickerTitleIcon
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.bottomSheet.CherrypicNewBottomSheet
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitWhiteStyleButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.GuestBookViewModelBase

/**
 * Entry point for the popup. It takes the view model's State holders rather than plain values, so
 * Content reads them during composition and redraws when they change. The purchase callback is
 * given the product's server code, so callers need not know which product the storage button buys.
 */
@Composable
fun GuestBookManagePopupComposable(
    viewModel: GuestBookViewModelBase,
    navigateToCherryChargePage: () -> Unit,
    onDismissRequest: () -> Unit,
    purchaseBoxSizeUp: (productCode: Int) -> Unit,
    subscribeCherrypicer: () -> Unit,
    purchaseCherryStyle: () -> Unit,
) {
    // Ratio of stored entries to box capacity, computed as a float division; for example, 30
    // entries in a 50-slot box gives 0.6. Both values are also remember keys, so the derived state
    // is rebuilt whenever either one changes. A box size of zero makes the float division yield
    // Infinity, or NaN when the count is also zero, rather than throwing.
    val storagePercent = remember(viewModel.totalSize.value, viewModel.guestBookBoxSize.value) {
        derivedStateOf { viewModel.totalSize.value.toFloat() / viewModel.guestBookBoxSize.value }
    }

    // The device type picks only the container. Both branches pass identical arguments to Content,
    // so any change to the argument list has to be made in both places.
    if (isTablet()) {
        CherrypicNewDialog(
            modifier = Modifier.width(378.dp),
            onDismissRequest = onDismissRequest,
            name = "guestBookManageDialog",
        ) {
            // Tablet layout: a fixed 378 dp wide dialog with a scrollable body, so the content
            // stays reachable when it is taller than the window.
            Content(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                navigateToCherryChargePage = navigateToCherryChargePage,
                onDismissRequest = onDismissRequest,
                subscribeCherrypicer = subscribeCherrypicer,
                purchaseCherryStyle = purchaseCherryStyle,
                guestBookCount = viewModel.totalSize,
                boxSize = viewModel.guestBookBoxSize,
                storagePercent = storagePercent,
                cherryBalance = viewModel.cherryBalance,
                boxSizeUp5Price = viewModel.boxSizeUp5Price,
                purchaseBoxSizeUp5 = { purchaseBoxSizeUp(ETypeCherryProduct.GUESTBOOK_STORAGE_PLUS_5.serverCode()) },
                isCherrypicer = viewModel.cherrypicer,
                isCherryStyle = viewModel.usingCherryStyle
            )
        }
    } else {
        // Phone layout: the same content inside a bottom sheet, registered under a different name
        // than the tablet dialog.
        CherrypicNewBottomSheet(
            onDismissRequest = onDismissRequest,
            name = "guestBook",
        ) {
            Content(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                navigateToCherryChargePage = navigateToCherryChargePage,
                onDismissRequest = onDismissRequest,
                subscribeCherrypicer = subscribeCherrypicer,
                purchaseCherryStyle = purchaseCherryStyle,
                guestBookCount = viewModel.totalSize,
                boxSize = viewModel.guestBookBoxSize,
                storagePercent = storagePercent,
                cherryBalance = viewModel.cherryBalance,
                boxSizeUp5Price = viewModel.boxSizeUp5Price,
                purchaseBoxSizeUp5 = { purchaseBoxSizeUp(ETypeCherryProduct.GUESTBOOK_STORAGE_PLUS_5.serverCode()) },
                isCherrypicer = viewModel.cherrypicer,
                isCherryStyle = viewModel.usingCherryStyle
            )
        }
    }
}

/**
 * Lays out the popup body and decides which amounts and buttons are active. The State parameters
 * are read inside this function, so their changes recompose only this content. isCherryStyle is a
 * plain Boolean, so it updates only when the caller recomposes with a new value.
 */
@Composable
private fun Content(
    modifier: Modifier,
    navigateToCherryChargePage: () -> Unit,
    onDismissRequest: () -> Unit,
    subscribeCherrypicer: () -> Unit,
    purchaseCherryStyle: () -> Unit,
    guestBookCount: State<Int>,
    boxSize: State<Int>,
    storagePercent: State<Float>,
    cherryBalance: State<Int>,
    boxSizeUp5Price: State<Int?>,
    purchaseBoxSizeUp5: () -> Unit,
    isCherrypicer: State<CherrypicerValue?>,
    isCherryStyle: Boolean,
) {
    // Used only to colour the highlighted middle part of the announcement text.
    val colorManager = getColorManager()

    Column(
        modifier = Modifier
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(18.dp))
        // Header row; the weighted spacer between the icon and the close button pushes the close
        // button to the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 26.dp, end = 18.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            StickerTitleIcon()

            Spacer(Modifier.weight(1f))

            // The close button takes the same dismiss path as tapping outside the dialog or sheet.
            StickitDialogCloseButton {
                onDismissRequest()
            }
        }
        Spacer(modifier = Modifier.height(15.dp))
        Column(
            modifier = Modifier
                .padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {

            StickitText(
                R.string.guest_book_page_guest_book_managing_message,
                color = STICKIT_GRAY0,
                stickitTextStyle = ETypographyStickit.newStyle(
                    size = 22.sp,
                    lineHeight = 30.sp,
                    weight = FontWeight(700),
                    align = TextAlign.Start
                )
            )
            Spacer(modifier = Modifier.height(10.dp))
            StickitText(
                R.string.guest_book_page_guest_book_managing_box_storage_title,
                color = STICKIT_GRAY50,
                stickitTextStyle = ETypographyStickit.newStyle(
                    size = 16.sp,
                    lineHeight = 30.sp,
                    weight = FontWeight(700),
                    align = TextAlign.Start
                )
            )
            Spacer(modifier = Modifier.height(7.dp))
            // Usage row, aligned to the end and to the bottom so the large count and the smaller
            // suffix share a baseline area.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Bottom
            ) {
                // A finite count is shown only when the user has no subscription value and is not
                // using cherry style. For example, 12 entries in a 20-slot box renders "12/20"
                // followed by the suffix string.
                if (isCherrypicer.value == null && !isCherryStyle) {
                    StickitText(
                        text = "${guestBookCount.value}/${boxSize.value}",
                        color = STICKIT_GRAY0,
                        stickitTextStyle = ETypographyStickit.newStyle(
                            size = 36.sp,
                            lineHeight = 30.sp,
                            weight = FontWeight(400),
                            align = TextAlign.Right
                        )
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    StickitText(
                        R.string.guest_book_page_guest_book_box_storage_product_suffix,
                        color = STICKIT_GRAY0,
                        stickitTextStyle = ETypographyStickit.newStyle(
                            size = 18.sp,
                            lineHeight = 21.sp,
                            weight = FontWeight(700),
                            align = TextAlign.Right
                        )
                    )
                } else {
                    // Either a subscription or cherry style replaces the count with the infinite
                    // label, which matches the storage purchase button being disabled in those
                    // same cases.
                    StickitText(
                        R.string.name_ticket_available_count_infinite,
                        color = STICKIT_GRAY0,
                        stickitTextStyle = ETypographyStickit.newStyle(
                            size = 36.sp,
                            lineHeight = 30.sp,
                            weight = FontWeight(400),
                            align = TextAlign.Right
                        )
                    )
                }
            }
            Spacer(modifier = Modifier.height(11.dp))
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = STICKIT_GRAY80
            )
            Spacer(modifier = Modifier.height(10.dp))
            StickitText(
                R.string.guest_book_manage_view_purchase_box_space_5,
                color = STICKIT_GRAY50,
                stickitTextStyle = ETypographyStickit.newStyle(
                    size = 16.sp,
                    lineHeight = 30.sp,
                    weight = FontWeight(700),
                    align = TextAlign.Start
                )
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The price falls back to the unknown data string while the view model has no price,
            // but the current cherry balance is still shown next to it.
            StickitBalanceAndPriceView(
                modifier = Modifier.align(Alignment.End),
                cherryBalance = cherryBalance.value,
                price = boxSizeUp5Price.value?.toString() ?: LocalContext.current.getString(
                    R.string.unknown_data)
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The purchase is enabled only when all three conditions hold: the price is known,
            // there is no subscription, and cherry style is off. For example, a price of 100 with
            // a non-null subscription value leaves the button disabled.
            StickitButton(
                modifier = Modifier
                    .fillMaxWidth(),
                enable = boxSizeUp5Price.value != null && isCherrypicer.value == null && !isCherryStyle,
                style = stickitPrimaryStyleButton(),
                name = "purchaseBoxSizeUp5",
                onClick = {
                    if (it) {
                        // StickitButton passes a Boolean to onClick. The purchase fires only when
                        // that value is true, so a false callback does nothing.
                        purchaseBoxSizeUp5()
                    }
                }
            ) {
                StickitText(
                    text = "Purchase",
                    color = it,
                    stickitTextStyle = ETypographyStickit.Title5
                )
            }
            Spacer(modifier = Modifier.height(34.dp))
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = STICKIT_GRAY80
            )

            Spacer(modifier = Modifier.height(20.dp))
            // The announcement is built in a fixed order: prefix, highlighted content, then
            // suffix. Only the middle segment takes the colour manager's foreground colour; the
            // rest uses the StickitText colour.
            val announcementAnnotatedString = buildAnnotatedString {
                append(stringResource(R.string.name_ticket_view_cherry_style_announcement_prefix))
                withStyle(
                    SpanStyle(
                        color = colorManager.transparentButtonFGColor
                    )
                ) {
                    append(stringResource(R.string.guest_book_manage_view_announcement_content))
                }
                append(stringResource(R.string.name_ticket_view_cherry_style_announcement_suffix))
            }
            // Fixed at 274 dp and centred, so the announcement wraps to the same width on both the
            // dialog and the bottom sheet.
            StickitText(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .width(274.dp),
                text = announcementAnnotatedString,
                style = ETypographyStickit.newStyle(
                    size = 13.sp,
                    lineHeight = 20.sp,
                    weight = FontWeight(600),
                    align = TextAlign.Center
                ),
                color = STICKIT_GRAY0
            )
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Subscribe is enabled only while the subscription value is null. Once the user is
                // subscribed, it is disabled regardless of cherry style.
                StickitButton(
                    modifier = Modifier.weight(1f),
                    style = stickitWhiteStyleButton(),
                    enable = isCherrypicer.value == null,
                    name = "Subscribe",
                    onClick = {
                        if (it) {
                            // Runs the caller's subscription flow. The popup does not dismiss
                            // itself here, so closing it is up to the caller.
                            subscribeCherrypicer()
                        }
                    }
                ) {
                    StickitText(
                        text = "Subscribe",
                        color = it,
                        stickitTextStyle = ETypographyStickit.Title4
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                // The two buttons share the row equally through weight(1f). This one is disabled
                // once cherry style is in use, independent of subscription state.
                StickitButton(
                    modifier = Modifier.weight(1f),
                    style = stickitWhiteStyleButton(),
                    enable = !isCherryStyle,
                    name = "cherryStyle",
                    onClick = {
                        if (it) {
                            // Runs the caller's cherry style purchase flow. As with subscribing,
                            // the popup stays open unless the caller closes it.
                            purchaseCherryStyle()
                        }
                    }
                ) {
                    StickitText(
                        text = stringResource(R.string.name_ticket_view_use_cherry_style_button_text),
                        color = it,
                        stickitTextStyle = ETypographyStickit.Title4
                    )
                }
            }
            Spacer(modifier = Modifier.height(26.dp))
        }
    }
}

/**
 * Preview renders only the theme wrapper with no popup content inside it.
 */
@Preview
@Composable
private fun GuestBookManageDialogPreview() {
    CherrypicTheme {
    }
}
