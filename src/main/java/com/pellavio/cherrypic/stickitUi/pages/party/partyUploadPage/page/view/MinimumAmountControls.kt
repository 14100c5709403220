/*
 * Draws a horizontal stepper for a minimum amount: a minus button, the current count and a plus
 * button, with 6 dp spacers at both ends. The count is read from the given State during
 * composition, so it redraws when the caller changes that state. Both buttons get handler objects
 * built from the same State, setter and context. The handlers check the bounds and call the
 * setter, so this composable enforces no limits of its own.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
internal fun MinimumAmountControls(
    minimumAmount: State<Int>,
    setMinimumAmount: (Int) -> Unit,
) {
        Row(
        Modifier.padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // The context is read inside composition because the handlers need it to show their toast.
        val context = LocalContext.current
        Spacer(Modifier.width(6.dp))
        // A new handler is built on each recomposition. It reads minimumAmount.value when clicked,
        // not when built, so each step starts from the current amount.
        StickitButton(
            onClick = MinimumAmountDecrease(minimumAmount, setMinimumAmount, context),
            style = EStyleButtonBase.newStyle(STICKIT_GRAY0),
            tag = "minusReward"
        ){
            MinimumAmountText("-")
        }

        MinimumAmountText(minimumAmount.value.toString())

        StickitButton(
            onClick = MinimumAmountIncrease(minimumAmount, setMinimumAmount, context),
            style = EStyleButtonBase.newStyle(STICKIT_GRAY0),
            tag = "plusReward"
        ){
            MinimumAmountText("+")
        }

        Spacer(Modifier.width(6.dp))
    }
}

/** The stepper's labels and its count share one text style. */
@Composable
private fun MinimumAmountText(text: String) {
    StickitText(
        text = text,
        color = STICKIT_GRAY30,
        typography = ETypographyStickit.newStyle(
            fontSize = 16.14.sp,
            lineHeight = 24.21.sp,
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Center
        ),
    )
}
