/*
 * Shows a static dialog that introduces the check-in event: a centered title row with a close
 * button, messages, a sample calendar, a highlighted sample date with a tap icon, and three reward
 * rows. CheckInIntroduceDialog stacks every element in one centered Column inside
 * CherrypicNewDialog and calls the private RewardView once per reward tier with hard-coded values.
 * Each composable reads EStickitColorTheme.default() itself instead of sharing one theme value.
 * The caller's onDismissRequest goes to both the dialog and the close button, so either route
 * reaches the same callback.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import anse.yeeun.stickit.ui.R as StickitUiR
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.view.FakeCheckInCalendarView
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
fun CheckInIntroduceDialog(onDismissRequest: () -> Unit) {
    // The default theme supplies color0, which fills the sample date pill further down.
    val theme = EStickitColorTheme.default()

    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(355.dp),
        dialogName = "CheckInIntroduceDialog",
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The leading 10dp spacer and the weighted spacer mirror the trailing weighted
                    // Box and 10dp spacer. The two weight(1f) slots therefore split the leftover
                    // width evenly and keep the title centered whatever the close button's size.
                    // For example, a 355dp row with a 200dp title leaves 355 - 20 - 200 = 135dp,
                    // so each slot gets 67.5dp.
                    Spacer(modifier = Modifier.width(10.dp))
                    Spacer(modifier = Modifier.weight(1f))
                    StickitText(
                        text = R.string.check_in_introduce_title,
                        color = STICKIT_GRAY0,
                        style = ETypographyStickit.newStyle(18.sp, 23.sp, FontWeight(700), TextAlign.Center)
                    )
                    // The close button sits at the end of this weighted slot through its own
                    // align(CenterEnd), which overrides the Box's TopStart default.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // This button dismisses through the same callback as the dialog, so both
                        // close paths behave the same.
                        StickitDialogCloseButton(
                            modifier = Modifier.align(Alignment.CenterEnd),
                            onDismissRequest = onDismissRequest
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                }
                Spacer(modifier = Modifier.height(23.dp))
                StickitText(
                    text = R.string.check_in_introduce_message_1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 26.dp),
                    color = STICKIT_GRAY0,
                    style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Center)
                )
                Spacer(modifier = Modifier.height(10.dp))

                FakeCheckInCalendarView()

                Spacer(modifier = Modifier.height(19.dp))

                // The three resources are joined into one AnnotatedString so that only the middle
                // part is bold. run returns the toAnnotatedString() result, and let passes it on
                // to Text. stringResource is read inside the composable, so the text follows the
                // current configuration.
                AnnotatedString.Builder().run {
                    append(stringResource(R.string.check_in_introduce_message_timeout_prefix))
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringResource(R.string.challenge_page_information_dialog_time))
                    }
                    append(stringResource(R.string.check_in_introduce_message_timeout_suffix))
                    toAnnotatedString()
                }.let {
                    // Material Text takes the AnnotatedString directly, which keeps the bold span.
                    Text(
                        text = it,
                        color = STICKIT_GRAY0,
                        style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Center)
                    )
                }

                Spacer(modifier = Modifier.height(4.dp))

                // The pill and the icon overlap in this Box. The pill reserves 25dp of bottom
                // padding, and the 40dp-tall icon is aligned BottomCenter, so 25dp of the icon
                // fills that gap and the other 15dp overlaps the pill's lower edge.
                Box(
                    modifier = Modifier.padding(horizontal = 54.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    CherrypicNewSurface(
                        modifier = Modifier.padding(bottom = 25.dp),
                        shape = CircleShape,
                        color = theme.color0
                    ) {
                        // The date text is a fixed resource string shown in white on the theme's
                        // color0 pill.
                        StickitText(
                            text = stringResource(id = R.string.check_in_introduce_date_mock),
                            modifier = Modifier.padding(vertical = 7.dp, horizontal = 18.dp),
                            style = ETypographyStickit.newStyle(15.sp, 20.sp, FontWeight(700), TextAlign.Center),
                            color = Color.White
                        )
                    }

                    CherrypicNewIcon(
                        id = StickitUiR.drawable.check_in_page_click_icon,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        width = 27.dp,
                        height = 40.dp,
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))
                StickitText(
                    text = R.string.check_in_introduce_message_2,
                    color = STICKIT_GRAY0,
                    style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Center)
                )

                Spacer(modifier = Modifier.height(10.dp))

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 28.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The three tiers are constants here, with counts 1, 2 and 3 and prices 1, 1
                    // and 3. They are not read from any data source, so changing a reward means
                    // editing these calls.
                    RewardView(count = 1, price = 1)
                    RewardView(count = 2, price = 1)
                    RewardView(count = 3, price = 3)
                }

                Spacer(modifier = Modifier.height(20.dp))

                StickitText(
                    text = R.string.check_in_introduce_message_3,
                    modifier = Modifier.padding(horizontal = 26.dp),
                    color = STICKIT_GRAY0,
                    style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Center),
                )

                Spacer(modifier = Modifier.height(26.dp))
            }
        }
    )
}

/**
 * Lays out one reward row with 30dp side margins. The left label is weighted, so it takes all
 * remaining width and pushes the price pill against the right margin.
 */
@Composable
private fun RewardView(count: Int, price: Int) {
    val theme = EStickitColorTheme.default()

    Row(
        modifier = Modifier.padding(vertical = 9.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.width(30.dp))
        // String.format fills the resource's placeholder with count, so count 2 places "2" into
        // the success message.
        StickitText(
            text = String.format(stringResource(R.string.check_in_event_page_success), count),
            color = theme.color0,
            style = ETypographyStickit.newStyle(14.sp, 11.9.sp, FontWeight(600), TextAlign.Start),
            modifier = Modifier.weight(1f)
        )

        Spacer(modifier = Modifier.width(20.dp))

        // A 1dp outline in color0 gives the price pill a border without a fill color being set
        // here.
        val border = BorderStroke(width = 1.dp, color = theme.color0)
        CherrypicNewSurface(shape = CircleShape, border = border) {
            Row(
                modifier = Modifier.padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(15.dp))
                // The coin icon is tinted with color20, while the number beside it uses color0.
                CherrypicNewIcon(
                    id = StickitUiR.drawable.ic_coin_icon,
                    width = 15.dp,
                    height = 15.dp,
                    tint = theme.color20
                )
                Spacer(modifier = Modifier.width(5.dp))
                // The price is shown as the plain integer, so a price of 3 is rendered as "3".
                StickitText(
                    text = price.toString(),
                    color = theme.color0,
                    style = ETypographyStickit.newStyle(17.sp, 22.32.sp, FontWeight(700), TextAlign.Center)
                )
                Spacer(modifier = Modifier.width(17.dp))
            }
        }

        Spacer(modifier = Modifier.width(30.dp))
    }
}

/**
 * Wraps the dialog in CherrypicTheme so that theme-dependent values resolve, and passes an empty
 * dismiss callback, so closing does nothing here.
 */
@Composable
fun CheckInIntroduceDialogPreview() {
    CherrypicTheme {
        CheckInIntroduceDialog(
            onDismissRequest = { }
        )
    }
}
