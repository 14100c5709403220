/*
 * Builds the guest-book send dialog, which has a plain page with a send button and a donation page
 * where the sender picks a coin amount. GuestBookSendPopupComposable owns the saved input text and
 * amount, checks every typed or added amount against the cherry balance and a 500 cap, and derives
 * whether sending is allowed. It passes these states and callbacks to Content, which picks one of
 * the two layouts from the donation-view visibility flag. The send callback receives the amount
 * while the donation page is showing and null otherwise. DonationValueView draws a themed,
 * clickable coin-amount pill, and a private lookup maps a numeric range and a type index to a
 * color.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.dialog

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.color.getButtonColor
import com.pellavio.cherrypic.data.enumData.color.getButtonTextColor
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.stickitUi.view.donation.SetDonationView
import com.pellavio.cherrypic.stickitUi.view.product.purchase.StickerTitleIcon
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitGrayButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitWhiteStyleButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Amount the donation starts at, and the amount restored whenever the input is cleared to blank.
 */
const val DONATION_DEFAULT_COIN = 10

@Preview
@Composable
fun GuestBookSendDialogPreview() {
    CherrypicTheme {}
}

@Composable
fun GuestBookSendPopupComposable(
    onDismissRequest: () -> Unit,
    send: (donation: Int?) -> Unit,
    navigateToCherryCharge: () -> Unit,
    cherryBalance: State<Int>,
    isSending: Boolean,
    userName: String
) {
    // Null until the first edit and "" after clearing; rememberSaveable keeps it, and amount,
    // across activity recreation.
    val input = rememberSaveable { mutableStateOf<String?>(null) }
    val amount = rememberSaveable { mutableIntStateOf(DONATION_DEFAULT_COIN) }
    val context = LocalContext.current
    // Destructured into a readable Boolean state and a setter taking a Boolean; Content uses the
    // flag to switch layouts.
    val (donationViewVisibility, showDonationView) = rememberUiVisibility()

    // Since && binds tighter than ||, this reads (donation hidden OR (balance >= amount AND
    // balance > 0)) AND not sending. For example, with the donation page open, balance 0 and
    // amount 10 it is false, while with the page hidden and balance 0 it is true unless a send is
    // in flight.
    val submitAvailable = remember(cherryBalance, amount.intValue, donationViewVisibility.value, isSending) {
        derivedStateOf {

            (donationViewVisibility.value.not() || cherryBalance.value >= amount.intValue && cherryBalance.value > 0)
                    && isSending.not()
        }
    }

    // The lambda reads the states only when clicked, so it sends whatever the amount and
    // visibility are at that moment. If the user opens the donation page, types an amount and then
    // ends the donation, send receives null and the typed amount is ignored.
    val onSendClick = remember(send, donationViewVisibility, amount) {
        { send(if (donationViewVisibility.value) amount.intValue else null) }
    }

    // Every typed value and every quick-add amount passes through here, so the clamping rules
    // below apply to both.
    val setInput = { string: String ->
        if (string.isEmpty() || string.isBlank()) {
            input.value = ""
            amount.intValue = DONATION_DEFAULT_COIN
        } else {
            // Text that is not a number, including digits beyond the Int range, parses to null,
            // and then neither input nor amount changes.
            val int = string.toIntOrNull()
            if (int != null) {
                // A value over 500 is capped at 500 with a toast when the balance exceeds 500; e.g.
                // typing 800 with balance 1000 leaves input "500" and amount 500.
                if (int > 500 && cherryBalance.value > 500) {
                    input.value = "500"
                    amount.intValue = 500
                    Toast.makeText(
                        context,
                        String.format(
                            context.getString(R.string.template_guest_book_donation_amount_overflow),
                            500
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (int > cherryBalance.value) {
                    // This branch runs for a value over the balance when the cap branch did not
                    // apply. For example, with balance 300, typing 800 leaves input "300" and
                    // amount 300 and shows the shortage toast.
                    input.value = cherryBalance.value.toString()
                    amount.intValue = cherryBalance.value
                    Toast.makeText(
                        context,
                        R.string.template_guest_book_donation_amount_less_coin,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Writing back int.toString() normalizes the text, so typing "007" leaves the
                    // field showing "7".
                    input.value = int.toString()
                    amount.intValue = int
                }
            }
        }
    }


    // Adds to the current amount, not to the shown text, and routes the sum through setInput so
    // the same caps apply. With amount 490 and balance 1000, adding 100 gives 590, which is capped
    // to 500. After clearing, the field is empty but the amount is 10, so adding 50 yields 60.
    val addInput = remember(setInput, amount) {
        { amountAdded: Int ->

            val afterAmount = amount.intValue + amountAdded

            setInput(afterAmount.toString())
        }
    }

    // The dialog uses a fixed 334dp width, and its content chooses its own layout.
    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        testTag = "guest book send popup dialog",
        modifier = Modifier.width(334.dp)
    ) {
        // The arguments are positional, so their order must match Content's parameter list
        // exactly.
        Content(
            userName,
            showDonationView,
            onSendClick,
            submitAvailable,
            donationViewVisibility,
            cherryBalance,
            setInput,
            input,
            addInput,

            )
    }
}

@Composable
private fun Content(
    userName: String,
    showDonationView: (Boolean) -> Unit,
    send: () -> Unit,
    submitAvailable: State<Boolean>,
    donationViewVisibility: State<Boolean>,
    cherryBalance: State<Int>,
    setInput: (String) -> Unit,
    input: State<String?>,
    addInput: (Int) -> Unit
) {
    // Donation layout with the amount editor, an end-donation button and a send button. Only this
    // layout scrolls vertically, since the editor may be taller than the dialog.
    if (donationViewVisibility.value) {
        Column(
            modifier = Modifier
                .padding(horizontal = 26.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SetDonationView(
                setInput = setInput,
                input = input,
                addInput = addInput,
                cherryBalance = cherryBalance,
                userName = userName
            )
            Spacer(modifier = Modifier.height(27.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // StickitButton passes a Boolean to onClick, and both actions here run only when
                // it is true. Ending the donation hides this page but keeps the entered amount.
                StickitButton(
                    modifier = Modifier.weight(1f),
                    onClick = { if (it) showDonationView(false) },
                    buttonTag = "endDonationButton",
                    buttonStyleType = stickitGrayButton()
                ) {
                    Text(text = stringResource(R.string.guest_book_send_button_end_donation))
                }

                Spacer(modifier = Modifier.width(10.dp))

                // Enabled from the same derived state as the send button in the other layout, so
                // here the balance check against the amount applies.
                StickitButton(
                    modifier = Modifier.weight(1f),
                    onClick = { if (it) send() },
                    isEnabled = submitAvailable.value,
                    buttonTag = "sendButton",
                    buttonStyleType = stickitPrimaryStyleButton()
                ) {
                    Text(text = stringResource(R.string.guest_book_send_button))
                }
            }
            Spacer(modifier = Modifier.height(26.dp))
        }
    } else {


        // Plain layout shown while the donation page is hidden. Here submitAvailable ignores
        // balance and amount and only blocks repeat sends.
        Column(
            modifier = Modifier
                .padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(26.dp))
            StickerTitleIcon()
            Spacer(modifier = Modifier.height(16.dp))
            // The user name is joined directly to a localized suffix string, and the second text
            // below adds the title line.
            StickitText(
                text = userName + stringResource(R.string.guest_book_send_popup_name_suffix),
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(
                    18.sp,
                    25.sp,
                    FontWeight(600),
                    TextAlign.Center
                )
            )

            Spacer(modifier = Modifier.height(4.dp))
            StickitText(
                stringResId =R.string.guest_book_send_popup_title,
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(
                    18.sp,
                    25.sp,
                    FontWeight(600),
                    TextAlign.Center
                )
            )


            Spacer(modifier = Modifier.height(20.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Opens the donation page, which keeps any amount left from an earlier visit.
                StickitButton(
                    modifier = Modifier.weight(1f),
                    onClick = { if (it) showDonationView(true) },
                    buttonTag = "startDonationButton",
                    buttonStyleType = stickitWhiteStyleButton()
                ) {
                    Text(text = stringResource(R.string.guest_book_send_button_do_donation))
                }
                Spacer(modifier = Modifier.width(10.dp))


                // In this layout send delivers null as the donation, because the visibility flag
                // is false.
                StickitButton(
                    modifier = Modifier.weight(1f),
                    onClick = { if (it) send() },
                    isEnabled = submitAvailable.value,
                    buttonTag = "sendButton",
                    buttonStyleType = stickitPrimaryStyleButton()
                ) {
                    Text(text = stringResource(R.string.guest_book_send_button))
                }
            }
            Spacer(modifier = Modifier.height(26.dp))
        }
    }
}


/**
 * Draws a clickable pill showing a coin icon and a number, with its background and foreground
 * taken from colorTheme. The theme defaults to the color manager's current theme at each call.
 * leftView receives the button text color so that caller content matches the icon and label.
 */
@Composable
fun DonationValueView(
    modifier: Modifier = Modifier,
    shape: Shape,
    donationValue: Int,
    onClick: () -> Unit,
    colorTheme: EStickitColorTheme = getColorManager().theme,
    leftView: @Composable (Color) -> Unit = {}
) {
    CherrypicNewSurface(
        modifier = modifier.cherrypicClickable(
            onClick = onClick
        ),

        backgroundColor = colorTheme.getButtonColor(),
        shape = shape
    ) {
        Row(
            modifier = Modifier.padding(
                vertical = 3.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(5.dp))
            // The caller's leading content comes before the coin icon and is tinted to match it.
            leftView(colorTheme.getButtonTextColor())

            CherrypicNewIcon(
                iconResId = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                size = 12.dp,
                tint = colorTheme.getButtonTextColor()
            )
            Spacer(modifier = Modifier.width(2.dp))
            // The minimum width of 23dp keeps the pill from shrinking for one- or two-digit
            // values.
            StickitText(
                text = donationValue.toString(),
                color = colorTheme.getButtonTextColor(),
                style = ETypographyStickit.newStyle(
                    12.sp,
                    15.sp,
                    FontWeight(600),
                    TextAlign.Center
                ),
                modifier = Modifier.widthIn(min = 23.dp)
            )


            Spacer(modifier = Modifier.width(5.dp))
        }

    }
}


/**
 * 숫자 범위(0-4, 5-9, 10-13, 14-17, 그 외)와 색상 타입에 따라 색상을 반환합니다.
 * 알 수 없는 타입이면 검은색을 반환합니다.
 */
private fun Float.getColorByColorType(

    type: Int

): Color {
    // The ranges are closed and checked in order, so whole numbers 0 through 17 land in the listed
    // bands. A value between bands, such as 4.5, or a negative value falls through to the final
    // branch. Inside each band, a type outside 0..9 gives black.
    return when {
        this in 0f..4f ->

            when (type) {
                0 -> CHERRYPIC_TRUE_WHITE
                1 -> Color(0xFF6AD082)
                2 -> Color(0xFF42C161)
                3 -> Color(0xFF86E79D)
                4 -> Color(0xFF42C161)
                5 -> Color(0xFF86E79D)
                6 -> Color(0xFF42C161)
                7 -> Color(0xFFA3EEB5)
                8 -> Color(0xFF42C161)
                9 -> Color(0xFFE1F9E7)
                else -> CHERRYPIC_TRUE_BLACK
            }

        this in 5f..9f ->
            when (type) {
                0 -> Color(0xFF966608)
                1 -> Color(0xFFFFDB4F)
                2 -> Color(0xFF966608)
                3 -> Color(0xFFFFE47C)
                4 -> Color(0xFF966608)
                5 -> Color(0xFFFFEB9D)
                6 -> Color(0xFFDEB513)
                7 -> Color(0xFFFFE47C)
                8 -> Color(0xFFDEB513)
                9 -> Color(0xFFFFFCEE)
                else -> CHERRYPIC_TRUE_BLACK
            }

        this in 10f..13f ->
            when (type) {
                0 -> CHERRYPIC_TRUE_WHITE
                1 -> Color(0xFFF2994A)
                2 -> Color(0xFFE19047)
                3 -> Color(0xFFF2994A)
                4 -> Color(0xFFE19047)
                5 -> Color(0xFFF2994A)
                6 -> Color(0xFFF2994A)
                7 -> Color(0xFFFACDA8)
                8 -> Color(0xFFF2994A)
                9 -> Color(0xFFFCF2E9)
                else -> CHERRYPIC_TRUE_BLACK
            }

        this in 14f..17f ->
            when (type) {
                0 -> CHERRYPIC_TRUE_WHITE
                1 -> Color(0xFFEB5757)
                2 -> Color(0xFFF7382C)
                3 -> Color(0xFFEB5757)
                4 -> Color(0xFFEB5757)
                5 -> Color(0xFFEB5757)
                6 -> Color(0xFFEB5757)
                7 -> Color(0xFFF2C1C1)
                8 -> Color(0xFFEB5757)
                9 -> Color(0xFFFFEEEE)
                else -> CHERRYPIC_TRUE_BLACK
            }


        else -> when (type) {
            0 -> CHERRYPIC_TRUE_WHITE
            1 -> Color(0xFFAA63FF)
            2 -> Color(0xFF9339FF)
            3 -> Color(0xFFD5B4FF)
            4 -> Color(0xFF9339FF)
            5 -> Color(0xFFC290FF)
            6 -> Color(0xFF9339FF)
            7 -> Color(0xFFE8D4FF)
            8 -> Color(0xFF9339FF)
            9 -> Color(0xFFF3EAFF)
            else -> CHERRYPIC_TRUE_BLACK
        }
    }
}

/**
 * These constants name the values 0 through 9, which are the same indices the type branches of
 * getColorByColorType accept.
 */
private const val CONFIRM_BUTTON_FG_COLOR = 0
private const val CONFIRM_BUTTON_BG_COLOR = 1
private const val CHERRY_COIN_BORDER_COLOR = 2
private const val CHERRY_COIN_COLOR = 3
private const val SELECTED_CHERRY_DONATION_AMOUNT_TEXT_COLOR = 4
private const val SLIDER_PROGRESS_COLOR = 5
private const val SLIDER_THUMB_COLOR = 6
private const val DIVIDER_COLOR = 7
private const val SLIDER_INDICATOR_TEXT_COLOR = 8
private const val COMMENT_BACKGROUND_COLOR = 9
