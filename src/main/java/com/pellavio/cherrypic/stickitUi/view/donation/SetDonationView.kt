/*
 * Renders a donation form as a Compose column: a title naming the recipient, an amount text field
 * with a coin icon, the remaining cherry balance, and a row of preset amount buttons. The view
 * holds no state of its own. The field shows `input` and passes every edit to `setInput`, and each
 * preset button calls `addInput` with its amount, so the caller decides how typed text and preset
 * taps combine. `cherryBalance` is only read for display, and reading it during composition makes
 * the view recompose when that State changes.
 */
package com.pellavio.cherrypic.stickitUi.view.donation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextField
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextFieldStyle
import com.pellavio.cherrypic.utils.number.intToCommaString
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Stateless entry point. Both `input` and `cherryBalance` are read through `.value` in the body,
 * so changing either State recomposes this view. `userName` is a plain string that is only
 * substituted into the title.
 */
@Composable
fun SetDonationView(
    setInput: (String) -> Unit,
    input: State<String?>,
    addInput: (Int) -> Unit,
    cherryBalance: State<Int>,
    userName: String
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(26.dp))
        // The name is inserted with `String.format`, so the placeholder syntax of
        // `template_guest_book_donate_to_user_title` decides where `userName` appears.
        StickitText(
            text = String.format(
                stringResource(id = R.string.template_guest_book_donate_to_user_title),
                userName
            ),
            style = ETypographyStickit.newStyle(18.sp, 25.sp, FontWeight(700), TextAlign.Center),
            color = STICKIT_GRAY0
        )
        Spacer(modifier = Modifier.height(16.dp))
        StickitText(
            text = R.string.guest_book_donation_amount_title,
            style = ETypographyStickit.newStyle(16.sp, 30.sp, FontWeight(700), TextAlign.Start),
            color = STICKIT_GRAY50,
            modifier = Modifier.align(Alignment.Start)
        )
        Spacer(modifier = Modifier.height(19.dp))
        Row(
            modifier = Modifier.align(Alignment.End),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null input is shown as an empty string, so the caller can use null for "nothing
            // entered". `weight(1f)` lets the field take the row's leftover width, which keeps the
            // 24dp coin icon at the trailing end. The `onDone` handler and the trailing content
            // lambda are both empty, so pressing Done triggers no app-level action.
            StickitTextField(
                modifier = Modifier.weight(1f),
                value = input.value ?: "",
                onChange = setInput,
                style = StickitTextFieldStyle.newStyle(
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    maxHeight = 21.sp,
                    textAlignment = TextAlign.End,
                    color = STICKIT_GRAY0
                ),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {}
                ),
                maxLines = 1
            ) {
            }
            Spacer(modifier = Modifier.width(10.dp))
            CherrypicNewIcon(
                iconResourceId = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                width = 24.dp,
                height = 24.dp
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Divider(
            Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = STICKIT_GRAY80
        )
        // The balance line below passes `cherryBalance.value` through `intToCommaString` and puts
        // the result into `template_cherry_balalnce_remaining`. It is end-aligned to sit under the
        // amount field.
        Spacer(modifier = Modifier.height(4.dp))
        /*
                잔액
                */
        StickitText(
            text = String.format(
                stringResource(id = R.string.template_cherry_balalnce_remaining),
                intToCommaString(cherryBalance.value)
            ),
            style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(700), TextAlign.Right),
            color = STICKIT_GRAY50,
            modifier = Modifier.align(Alignment.End)
        )
        Spacer(modifier = Modifier.height(20.dp))
        /*
        ㄴ 기본 값
         */
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(
                6.dp,
                Alignment.CenterHorizontally
            )
        ){
            // There are four fixed presets, 5, 10, 50 and 100. Tapping 50 calls `addInput(50)`.
            // Whether that adds to the typed amount or replaces it depends on the caller's
            // `addInput`, not on this view.
            itemsIndexed(listOf(5, 10,50, 100)){idx, item->
                AddDonationAmountButton(item) {
                    addInput(item)
                }
            }
        }
    }
}

/**
 * Draws a single pill-shaped preset button whose label comes from `template_donation_add_button`
 * with `amount` substituted.
 */
@Composable
private fun AddDonationAmountButton(amount: Int, onClick: () -> Unit) {
    // Each button gets a distinct tag built from its amount, such as `addDonation10`.
    // StickitButton passes a Boolean to `onClick`, and the tap is forwarded only when that value
    // is true. The content lambda receives a color from StickitButton and applies it to the label
    // text.
    StickitButton(
        tag = "addDonation$amount",
        style = EStyleButtonBase.newStyle(
            backgroundColor = STICKIT_GRAY30,
            disableBackgroundColor = STICKIT_GRAY90,
            roundedCornerShape = CircleShape
        ),
        onClick = { if(it) onClick() }
    ){ color ->
        StickitText(
            text = String.format(stringResource(id = R.string.template_donation_add_button), amount),
            style = ETypographyStickit.newStyle(10.sp, 14.97.sp, FontWeight(700), TextAlign.Center),
            modifier = Modifier
                .padding(
                    horizontal = 15.dp,
                    vertical = 6.dp
                ),
            color = color
        )
    }
}
