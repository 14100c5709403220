/*
 * Draws a 40dp tappable back button whose box forwards taps to onClick and centers a circular
 * back-arrow icon.
 */
package com.pellavio.cherrypic.widgets.common.component.button.colorThemed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.icon.CircleIconBase

@Composable
fun CherrypicCircleBackButton(modifier: Modifier, onClick: () -> Unit) {
    // The caller's modifier is applied before the fixed size and click handling.
    Box(
        modifier = modifier
            .size(40.dp)
            .cherrypicClickable(
                onClick = onClick
            ), contentAlignment = Alignment.TopStart
    ) {
        // Center alignment overrides the box's TopStart default for this icon; iconSize works out
        // to 24 + 9 × 2 = 42dp around the 24dp arrow.
        CircleIconBase(
            modifier = Modifier.align(
                Alignment.Center
            ),
            fgRes = R.drawable.new_fg_back,
            fgSize = 24.dp,
            iconSize = 24.dp + 9.dp * 2, // the arrow with 9dp of padding around it
        )
    }
}
