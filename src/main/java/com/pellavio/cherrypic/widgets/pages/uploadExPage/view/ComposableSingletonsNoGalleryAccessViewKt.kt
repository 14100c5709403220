/*
 * Holds two stored composable lambdas that draw the shared confirm string as a label inside a
 * BoxScope. The label is centered, padded 20dp horizontally and 10dp vertically, and styled at
 * 16sp with a 24sp line height, weight 500 and centered text. The text color comes in as the
 * lambda argument, so the label follows whatever color the enclosing box passes.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Each lambda is built once as a property of this object, so every caller shares the same instance
 * instead of creating a new lambda on each recomposition.
 */
object ComposableSingletonsNoGalleryAccessViewKt {
    // Confirm label for a StickitButton, centered and drawn in the button's content color
    internal val `lambda-1`: @Composable BoxScope.(Color) -> Unit =
        { color: Color ->
            StickitText(
                R.string.common_confirm_button,
                Modifier.align(Alignment.Center)
                    .padding(20.dp, 10.dp),
                color,
                ETypographyStickit.newStyle(
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center
                )
            )
        }

    /**
     * Same text, modifier and style as lambda-1, so a change to the label or its style must be
     * made in both to keep them matching.
     */
    internal val `lambda-2`: @Composable BoxScope.(Color) -> Unit =
        { color: Color ->
            StickitText(
                R.string.common_confirm_button,
                Modifier.align(Alignment.Center)
                    .padding(20.dp, 10.dp),
                color,
                ETypographyStickit.newStyle(
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center
                )
            )
        }
}
