package com.pellavio.cherrypic.widgets.common.component.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.dpToSp
import com.pellavio.cherrypic.data.theme.color.CherrypicTransparent

// Single-line label whose font size and line height are given in dp and converted to sp.
@Composable
fun CherrypicNewLabel(
    text: String,
    modifier: Modifier = Modifier,
    color: Color?,
    fontSize: Float,
    lineHeight: Float,
) {
    // A null color falls back to CherrypicTransparent, so the text is drawn invisible rather than
    // in the theme default. Sizes go through dpToSp, so the label does not follow the system font
    // scale the way plain sp would.
    Text(
        text = text,
        modifier = modifier,
        color = color ?: CherrypicTransparent,
        fontSize = dpToSp(fontSize.dp),
        lineHeight = dpToSp(lineHeight.dp),
        maxLines = 1,
    )
}
