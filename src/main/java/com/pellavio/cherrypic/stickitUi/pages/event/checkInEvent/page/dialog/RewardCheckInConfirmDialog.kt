/*
 * Shows a fixed-width confirmation dialog for a check-in on a given month and day, with an icon, a
 * formatted title and a row of two buttons. Both the outside-dismiss path and the negative button
 * call the same onDismissRequest. The positive button that calls onConfirm appears only once
 * adLoaded reads true; until then a spinner holds its slot. adLoaded.value is read during
 * composition, so the button row follows the flag each time it changes.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.stickitUi.component.button.StickitNegativeButton
import com.pellavio.cherrypic.stickitUi.component.button.StickitPositiveButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The preview passes a State that is always false, so it renders the loading layout with the
 * spinner and no confirm button.
 */
@Preview
@Composable
fun RewardCheckInConfirmDialogPreview() = CherrypicTheme {
    RewardCheckInConfirmDialog(
        adLoaded = remember { derivedStateOf { false } },
        month = 1,
        day = 1,
        onConfirm = {},
        onDismissRequest = {},
        )
}

/**
 * adLoaded is a State rather than a plain Boolean, and its value is read inside the dialog
 * content.
 */
@Composable
fun RewardCheckInConfirmDialog(
    onDismissRequest: () -> Unit,
    month: Int,
    day: Int,
    onConfirm: () -> Unit,
    adLoaded: State<Boolean>,
) {
    // This theme is applied only to the positive button; the negative button keeps its own
    // styling.
    val color = EStickitColorTheme.default()
    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(334.dp),
        tag = "RewardCheckInConfirmDialog",
        content = {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 26.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The spacers set fixed vertical gaps: 20 dp above the icon, 6 dp below it, 22 dp
                // before the buttons and 25 dp at the bottom.
                Spacer(modifier = Modifier.height(20.dp))
                CherrypicNewIcon(
                    iconId = anse.yeeun.stickit.ui.R.drawable.check_in_page_video_ad_icon,
                    width = 21.dp,
                    height = 40.dp
                )
                Spacer(modifier = Modifier.height(6.dp))
                // The title resource is formatted with month first and day second, so its
                // placeholders must take two integers in that order; the preview's 1 and 1 fill
                // both.
                StickitText(
                    text = stringResource(id = R.string.reward_check_in_confirm_title).format(month, day),
                    color = STICKIT_GRAY0,
                    typography = ETypographyStickit.newStyle(
                        fontSize = 18.sp,
                        lineHeight = 25.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = Modifier.height(22.dp))
                // Both children take weight 1f, so they split the width that remains after the 10
                // dp gap. The 334 dp dialog minus 52 dp of padding leaves 282 dp, so each child
                // gets 136 dp.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    StickitNegativeButton(
                        modifier = Modifier.weight(1f),
                        onClick = onDismissRequest,
                        tag = "RewardCheckInConfirmDialogdismiss"
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // Each branch without braces is a single composable, so only one of the button
                    // or the spinner box is emitted.
                    if (adLoaded.value)
                        StickitPositiveButton(
                            modifier = Modifier.weight(1f),
                            onClick = onConfirm,
                            tag = "RewardCheckInConfirmDialogconfirm",
                            colorTheme = color
                        )
                    else
                        // Spinner in place of the confirm button until the ad has loaded
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The box keeps the same weight as the button so the row does not
                            // shift when loading finishes. align(Center) overrides the box's
                            // TopStart default, so the 24 dp spinner stays centred.
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .size(24.dp),
                                color = STICKIT_GRAY50,
                                strokeWidth = ProgressIndicatorDefaults.StrokeWidth
                            )
                        }
                }
                // The bottom gap is part of the scrolling column, so it scrolls with the content.
                Spacer(modifier = Modifier.height(25.dp))
            }
        }
    )
}
