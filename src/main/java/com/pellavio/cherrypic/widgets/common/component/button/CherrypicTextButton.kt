package com.pellavio.cherrypic.widgets.common.component.button

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.type.ERoundedCornerButtonType
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/** The colour roles of a text button: its fill and its content colour. */
enum class CherrypicButtonColor(val background: Color, val content: Color) {
    /** A quiet button on the page: a light gray fill. */
    TERTIARY_COLOR(STICKIT_GRAY95, STICKIT_GRAY30),
}

/** A button surface of [shape] in the colours of [buttonColor]; the click is the modifier's. */
@Composable
fun CherrypicTextButton(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(5.dp),
    buttonColor: CherrypicButtonColor = CherrypicButtonColor.TERTIARY_COLOR,
    content: @Composable () -> Unit,
) {
    CherrypicNewSurface(modifier = modifier, shape = shape, color = buttonColor.background, contentColor = buttonColor.content, content = content)
}

/** [CherrypicTextButton] with rounded corners, in the colours of its [type]. */
@Composable
fun CherrypicRoundedCornerButton(
    modifier: Modifier = Modifier,
    type: ERoundedCornerButtonType = ERoundedCornerButtonType.TERTIARY_COLOR,
    content: @Composable () -> Unit,
) {
    CherrypicTextButton(modifier = modifier, shape = RoundedCornerShape(10.dp), buttonColor = CherrypicButtonColor.valueOf(type.name), content = content)
}
