package com.pellavio.cherrypic.stickitUi.component.icon.check

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R as stickitUiR
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/**
 * A round check box: checked, a filled disc with the confirm glyph (the look of
 * StickitConfirmedIcon); unchecked, an empty white disc with a gray ring.
 */
@Composable
private fun StickitCheckCircle(modifier: Modifier, checked: Boolean, iconSize: Dp, size: Dp) {
    CherrypicNewSurface(
        modifier = modifier.size(size),
        shape = CircleShape,
        color = if (checked) EStickitColorTheme.blue.color0 else STICKIT_GRAY100,
        border = if (checked) null else BorderStroke(1.dp, STICKIT_GRAY80),
    ) {
        if (checked) CherrypicNewIcon(iconId = stickitUiR.drawable.ic_fg_confirm, iconSize = iconSize, size = size, color = STICKIT_GRAY100)
    }
}

/** The round check of a row (24 dp). */
@Composable
fun StickitCheckIcon1(modifier: Modifier = Modifier, checked: Boolean = false, shouldCheck: Boolean = checked) =
    StickitCheckCircle(modifier, shouldCheck, 15.dp, 24.dp)

/** The round check of a choice, sized by the caller ([cWidth] stands for [size]). */
@Composable
fun StickitCheckIcon2(
    modifier: Modifier = Modifier,
    isChecked: Boolean = false,
    iconSize: Dp = 11.dp,
    size: Dp = 20.dp,
    isCheck: Boolean = isChecked,
    cWidth: Dp = size,
    cHeight: Dp = iconSize,
) = StickitCheckCircle(modifier, isCheck, cHeight, cWidth)

/** The round check of a selectable item (24 dp). */
@Composable
fun StickitCheckIcon3(modifier: Modifier = Modifier, isChecked: Boolean = false) =
    StickitCheckCircle(modifier, isChecked, 15.dp, 24.dp)
