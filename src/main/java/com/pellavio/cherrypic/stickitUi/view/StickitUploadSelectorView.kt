/*
 * Shows a popup anchored to the bottom centre of a full-screen tap area, holding two buttons. A
 * tap on that area or a back press calls onDismissRequest. The first button calls uploadEx and the
 * second calls navigateToNote, each only when StickitButton passes true to its onClick. The theme
 * from getColorManager sets the popup background and the first button's text colour. Below the
 * popup sit a fixed 12.8 dp gap and a StickitBottomNavigationSpacer sized from screenType.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.color.getButtonColor
import com.pellavio.cherrypic.data.enumData.color.getButtonTextColor
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.shape.FilterWindowShapeDown

@Composable
fun StickitUploadSelectorView(
    screenType: State<ETypeScreenByWidth>,
    onDismissRequest: () -> Unit,
    uploadEx: () -> Unit,
    navigateToNote: () -> Unit,
) {
    // The system back press is handled here while this composable is in composition, and it is
    // treated exactly like a tap on the backdrop.
    BackHandler {
        onDismissRequest()
    }

    // theme is read once per composition and feeds both getButtonColor for the surface and
    // getButtonTextColor for the first button.
    val theme = getColorManager().theme

    // The Box fills the screen and works as a backdrop, so any tap that reaches it dismisses the
    // selector.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .stickitClickable("closeUploadModeSelector") {
                onDismissRequest()
            },
    ) {
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Density is needed because FilterWindowShapeDown takes pixel floats, not dp. At
            // density 2.0, radius 8 dp becomes 16 px, pointWidth 2 × 7 dp becomes 28 px and
            // pointHeight 10 dp becomes 20 px.
            val density = LocalDensity.current

            CherrypicNewSurface(
                shape = FilterWindowShapeDown(
                    radius = with(density) {
                        8.dp.toPx()
                    },
                    pointWidth = 2 * with(density) { // twice the notch radius
                        7.dp.toPx()
                    },
                    pointHeight = with(density) {
                        10.dp.toPx()
                    },
                    pointWeight = 0.5f,
                ),
                backgroundColor = getButtonColor(theme),
                shadowRadius = 4.dp,
            ) {
                // The end padding of 28 dp is larger than the start padding of 22 dp, so the
                // buttons sit slightly left of the surface's centre.
                Column(
                    modifier = Modifier
                        .padding(
                            start = 22.dp,
                            top = 10.dp,
                            end = 28.dp,
                            bottom = 17.dp,
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // StickitButton hands a Boolean to onClick, and uploadEx runs only when it is
                    // true. A false call does nothing.
                    StickitButton(
                        text = {
                            Text(
                                text = "상장 작성하기",
                                fontSize = 14.sp,
                                lineHeight = 14.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        },
                        style = EStyleButtonBase.newStyle(
                            textColor = getButtonTextColor(theme),
                            borderColor = Color.Transparent,
                        ),
                        interactionSource = "uploadModeSelectorCanvasButton",
                        onClick = {
                            if (it) {
                                uploadEx()
                            }
                        },
                    )
                    // This button uses the fixed TRANSPARENT_WHITE_BUTTON style, so its text
                    // colour does not follow theme. It passes the same interactionSource string as
                    // the button above.
                    StickitButton(
                        text = {
                            Text(
                                text = "상장 불러오기",
                                fontSize = 14.sp,
                                lineHeight = 14.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        },
                        style = EStyleButton.TRANSPARENT_WHITE_BUTTON,
                        interactionSource = "uploadModeSelectorCanvasButton",
                        onClick = {
                            if (it) {
                                navigateToNote()
                            }
                        },
                    )
                }
            }

            // This fixed 12.8 dp gap separates the popup from the navigation spacer below it.
            Spacer(
                modifier = Modifier
                    .height(12.8.dp),
            )

            // screenType.value is read during composition, so a change to the State recomposes
            // this spacer with the new width type.
            StickitBottomNavigationSpacer(screenType.value)
        }
    }
}
