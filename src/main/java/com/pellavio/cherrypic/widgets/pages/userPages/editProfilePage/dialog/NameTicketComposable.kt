/*
 * Presents the name-ticket purchase screen, which shows how many name tickets are available, the
 * cherry balance next to the ticket price, and buttons to buy a ticket, subscribe, or buy the
 * cherry style. NameTicketPopup picks the container, a fixed-width dialog or a bottom sheet, and
 * hands all of its arguments through unchanged to NameTicketView. NameTicketView draws the content
 * and only reads the State values and invokes the callbacks. Apart from the scroll position, it
 * holds no state of its own, so the caller owns every value and performs every purchase.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.dialog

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.color.getTransparentButtonTextColor
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.models.vo.subscription.CherrypicerValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.stickitUi.view.StickitBalanceAndPriceView
import com.pellavio.cherrypic.stickitUi.view.product.purchase.StickerTitleIcon
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.bottomSheet.CherrypicNewBottomSheet
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitWhiteStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
private fun NameTicketPopupPreview() {
    CherrypicTheme {
    }
}

/**
 * The values arrive as State objects rather than plain values and are only read with .value inside
 * NameTicketView, so a change to the balance, count, price, theme or subscription recomposes the
 * content without needing new arguments here.
 */
@Composable
fun NameTicketPopup(
    onDismissRequest: () -> Unit,
    isCherrypicer: State<CherrypicerValue?>,
    isCherryStyle: Boolean,
    colorTheme: State<EStickitColorTheme>,
    cherryBalance: State<Int>,
    nameTicketCount: State<Int?>,
    nameTicketPrice: State<Int?>,

    purchaseNameTicket : ()-> Unit,
    navigateToCherryChargePage : ()-> Unit,
    purchaseCherryStyle : ()-> Unit,
    subscribeCherrypicer : ()-> Unit,
) {

    // When isTablet() returns true, the content is shown in a dialog 378.dp wide; otherwise it
    // goes in a bottom sheet. Both branches must pass the same arguments to NameTicketView, so any
    // new parameter has to be added in both places.
    if(isTablet()){
        // The tag strings differ between the dialog and the sheet, which lets each container be
        // told apart.
        CherrypicNewDialog(
            onDismissRequest = onDismissRequest,
            modifier = Modifier
                .width(378.dp),
            tag = "nameTicketDialog"
        ) {
            // The scroll state is remembered inside the branch that is shown, so it belongs to
            // that container. If the branch flips, the content starts again at the top.
            NameTicketView(
                onDismissRequest = onDismissRequest,
                modifier = Modifier
                    .verticalScroll(rememberScrollState()),
                colorTheme = colorTheme,
                cherryBalance = cherryBalance,
                isCherrypicer = isCherrypicer,
                isCherryStyle = isCherryStyle,
                nameTicketCount = nameTicketCount,
                nameTicketPrice = nameTicketPrice,
                purchaseNameTicket = purchaseNameTicket,
                navigateToCherryChargePage = navigateToCherryChargePage,
                purchaseCherryStyle = purchaseCherryStyle,
                subscribeCherrypicer = subscribeCherrypicer,
            )
        }
    }else{
        CherrypicNewBottomSheet(
            onDismissRequest = onDismissRequest,
            tag = "nameTicketBottomSheet",
        ) {
            NameTicketView(
                onDismissRequest = onDismissRequest,
                modifier = Modifier
                    .verticalScroll(rememberScrollState()),
                colorTheme = colorTheme,
                cherryBalance = cherryBalance,
                isCherrypicer = isCherrypicer,
                isCherryStyle = isCherryStyle,
                nameTicketCount = nameTicketCount,
                nameTicketPrice = nameTicketPrice,
                purchaseNameTicket = purchaseNameTicket,
                navigateToCherryChargePage = navigateToCherryChargePage,
                purchaseCherryStyle = purchaseCherryStyle,
                subscribeCherrypicer = subscribeCherrypicer,
            )
        }
    }
}



/**
 * Builds the content shared by both containers as a single column that reads top to bottom. It is
 * a title row, the description, the ticket count, a divider, the balance and price with the buy
 * button, another divider, the announcement, and the two upgrade buttons. Each callback is only
 * forwarded from a button's click handler and is never called during composition.
 */
@Composable
internal fun NameTicketView(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    colorTheme: State<EStickitColorTheme>,

    cherryBalance: State<Int>,
    isCherrypicer: State<CherrypicerValue?>,
    isCherryStyle: Boolean,
    nameTicketCount: State<Int?>,
    nameTicketPrice: State<Int?>,

    purchaseNameTicket : ()-> Unit,
    navigateToCherryChargePage : ()-> Unit,
    purchaseCherryStyle : ()-> Unit,
    subscribeCherrypicer : ()-> Unit,
){
    // The caller's modifier, which carries the vertical scroll, is applied to this outer column
    // only. The inner column and rows use fresh modifiers.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(18.dp))

        // 타이틀 바
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 26.dp, end = 18.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {
            // 타이틀, 닫기 버튼
            StickerTitleIcon()
            // The weighted spacer takes up all the width left between the title icon and the close
            // button, which pushes the close button to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // The close button calls the same onDismissRequest that the dialog or sheet uses, so
            // closing with the button and dismissing the container go down one path.
            StickitDialogCloseButton(onClick = onDismissRequest)
        }
        Spacer(modifier = Modifier.height(15.dp))

        // 설명
        Column(modifier = Modifier
            .padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 이름표 설명
            StickitText(
                text = R.string.name_ticket_view_description,
                textColor = STICKIT_GRAY0,
                textStyle = ETypographyStickit.newStyle(22.sp, 30.sp, FontWeight(700), TextAlign.Start)
            )
            Spacer(modifier = Modifier.height(10.dp))

            // 사용 가능한 이름표 수 타이틀
            StickitText(
                text = R.string.name_ticket_available_count_title,
                textColor = STICKIT_GRAY50,
                textStyle = ETypographyStickit.newStyle(16.sp, 30.sp, FontWeight(700), TextAlign.Start)
            )
            Spacer(modifier = Modifier.height(7.dp))

            // 이름표 수량
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.End
            ) {
                // A non-null subscription value or an owned cherry style shows the unlimited label
                // instead of a number. In that case the numeric count and the suffix are not drawn
                // at all.
                if(isCherrypicer.value != null || isCherryStyle){
                    StickitText(
                        text = R.string.name_ticket_available_count_infinite,
                        textColor = STICKIT_GRAY0,
                        textStyle = ETypographyStickit.newStyle(36.sp, 30.sp, FontWeight(400), TextAlign.Right)
                    )
                }else{
                    // The elvis operator yields either the Int count or the unknown-data string,
                    // and toString turns either one into text. For example, a count of 3 shows
                    // "3", while a null count shows the unknown-data string.
                    StickitText(
                        text = (nameTicketCount.value ?: LocalContext.current.getString(R.string.unknown_data)).toString(),
                        textColor = STICKIT_GRAY0,
                        textStyle = ETypographyStickit.newStyle(36.sp, 30.sp, FontWeight(400), TextAlign.Right)
                    )
                    // The 8.dp gap and the suffix appear only in the numeric branch, so the
                    // unlimited label stands alone on the right.
                    Spacer(modifier = Modifier.width(8.dp))
                    StickitText(
                        text = R.string.name_ticket_available_count_suffix,
                        textColor = STICKIT_GRAY0,
                        textStyle = ETypographyStickit.newStyle(18.sp, 21.sp, FontWeight(700), TextAlign.Right)
                    )
                }
            }

            Spacer(modifier = Modifier.height(11.dp))
            Divider(
                modifier = Modifier
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = STICKIT_GRAY80
            )
            Spacer(modifier = Modifier.height(10.dp))

            // 이름표 구매하기.
            StickitText(
                text = R.string.name_ticket_view_purchase_name_ticket,
                textColor = STICKIT_GRAY50,
                textStyle = ETypographyStickit.newStyle(16.sp, 30.sp, FontWeight(700), TextAlign.Start)
            )
            // The balance and price view that follows is aligned to the end of the column. A null
            // price is replaced with the unknown-data string, while the balance is always passed
            // as an Int.
            Spacer(modifier = Modifier.height(12.dp))
            // 보유한 체리, 이름표 구매 가격
            StickitBalanceAndPriceView(
                modifier = Modifier
                    .align(Alignment.End),
                cherryBalance = cherryBalance.value,
                price = (nameTicketPrice.value?.toString()
                    ?: LocalContext.current.getString(R.string.unknown_data))
            )

            // The buy button below is enabled only when a price is known and the user has neither
            // a subscription nor the cherry style. For example, a price of 5 with no subscription
            // and no style enables it, but a null price disables it whatever else holds. Its
            // handler receives a Boolean and calls purchaseNameTicket only when that Boolean is
            // true.
            Spacer(modifier = Modifier.height(20.dp))

            // 이름표 구매하기 버튼
            StickitButton(
                modifier = Modifier
                    .fillMaxWidth(),
                onClickWithTimeCheck = { if(it) purchaseNameTicket() },
                enabled = nameTicketPrice.value != null && !isCherryStyle && isCherrypicer.value == null,
                buttonStyle = stickitPrimaryStyleButton(),
                tag = "purchaseNameTicket"
            ) {

            }

            Spacer(modifier = Modifier.height(34.dp))
            Divider(
                modifier = Modifier
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = STICKIT_GRAY80
            )
            Spacer(modifier = Modifier.height(20.dp))

            // 체리스타일 안내 문구
            val cherryStyleText = buildAnnotatedString {
                // The announcement is joined from three string resources. Only the middle part is
                // colored, and the prefix and suffix keep the color given to StickitText.
                append(stringResource(id = R.string.name_ticket_view_cherry_style_announcement_prefix))
                // The highlight color comes from colorTheme.value, so reading it here makes the
                // text recompose with the new color when the theme State changes.
                withStyle(style = SpanStyle(color = colorTheme.value.getTransparentButtonTextColor())){
                    append(stringResource(id = R.string.name_ticket_view_cherry_style_announcement_content))
                }
                append(stringResource(id = R.string.name_ticket_view_cherry_style_announcement_suffix))
            }

            // The text is fixed at 274.dp wide and centered horizontally within the column, which
            // is wider because of its 26.dp side padding.
            StickitText(
                text = cherryStyleText,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .width(274.dp),
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(13.sp, 20.sp, FontWeight(600), TextAlign.Center)
            )

            Spacer(modifier = Modifier.height(20.dp))


            // Both buttons in this row have weight 1f, so they split the width left after the
            // 10.dp spacer into two equal halves.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // 체리피커 버튼
                StickitButton(
                    modifier = Modifier.weight(1f),
                    onClickWithTimeCheck = { if(it) subscribeCherrypicer() },
                    enabled = isCherrypicer.value == null,
                    buttonStyle = stickitWhiteStyleButton(),
                    tag = "Subscribe"
                ) {

                }

                // The subscribe button before this spacer is disabled once a subscription value
                // exists. The cherry-style button after it is disabled once isCherryStyle is true.
                // The two conditions are independent, so both buttons can be disabled at the same
                // time.
                Spacer(modifier = Modifier.width(10.dp))

                // 체리스타일 버튼
                StickitButton(
                    modifier = Modifier.weight(1f),
                    onClickWithTimeCheck = { if(it) purchaseCherryStyle()   },
                    enabled = !isCherryStyle,
                    buttonStyle = stickitWhiteStyleButton(),
                    tag = "cherryStyle"
                ) {

                }

            }

            // This bottom spacer keeps a 26.dp margin below the buttons inside the scrollable
            // content, so it is part of the scroll distance rather than fixed padding from the
            // container.
            Spacer(modifier = Modifier.height(26.dp))
        }

    }
}
