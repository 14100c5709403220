/*
 * Draws a pill-shaped button that shows a coin icon and then the caller's balance string in one
 * row. StickitButton receives the gray circle-shaped style and the "coinBalanceButton" test tag.
 * Its click callback reports a Boolean, and the caller's onClick runs only when that value is
 * true.
 */
package com.pellavio.cherrypic.stickitUi.view.coin

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
fun StickitCoinButton(
    onClick: () -> Unit,
    cherryBalance: String,
) {
    // Sets the fill to STICKIT_GRAY95, a 2dp STICKIT_GRAY90 border and CircleShape, so the wide
    // row gets fully rounded ends.
    val buttonBaseStyle = EStyleButtonBase.newStyle(
        STICKIT_GRAY60,
        FillColor = STICKIT_GRAY95,
        border = BorderStroke(width = 2.dp, color = STICKIT_GRAY90),
        shape = CircleShape
    )

    StickitButton(
        buttonStyle = buttonBaseStyle,
        testTag = "coinBalanceButton",
        content = {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Together with the 2dp spacer after the icon and the 10dp trailing spacer, the
                // horizontal padding is uneven: 2dp on the left against 10dp on the right.
                Spacer(modifier = Modifier.width(2.dp))
                // The row lays out the 30dp container, not the 17dp glyph, so a change to
                // containerSize moves the text and resizes the button.
                CherrypicNewIcon(
                    drawableResId = R.drawable.ic_coin_icon,
                    size = 17.dp,
                    containerSize = 30.dp,
                )
                Spacer(modifier = Modifier.width(2.dp))
                // cherryBalance is shown exactly as passed, so the caller must do any number
                // formatting before calling.
                StickitText(
                    text = cherryBalance,
                    typoStyle = ETypographyStickit.newStyle(
                        16.sp,
                        20.sp,
                        FontWeight.SemiBold,
                        TextAlign.Right,
                    ),
                    fontColor = STICKIT_GRAY60
                )
                Spacer(modifier = Modifier.width(10.dp))

            }
        },
        onClick = { clicked -> if (clicked) onClick() }
    )
}
