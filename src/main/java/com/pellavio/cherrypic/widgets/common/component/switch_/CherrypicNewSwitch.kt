/*
 * Draws a pill-shaped on/off toggle: a 52 by 32 dp rounded surface, colored from the color manager
 * when on and fixed grays when off, holding a white circle pinned to the right edge when on and
 * the left when off. A click passes the negated value to the callback. The switch holds no state,
 * so the caller must feed the new value back for it to move.
 */
package com.pellavio.cherrypic.widgets.common.component.switch_

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

val COMMON_CHERRYPIC_NEW_SWITCH_SURFACE_BORDER_COLOR_DISABLED = Color.Gray
val COMMON_CHERRYPIC_NEW_SWITCH_SURFACE_BG_COLOR_DISABLED = Color.LightGray
val COMMON_CHERRYPIC_NEW_SWITCH_SURFACE_FG_COLOR = Color.White

/**
 * Reads the state's value during composition, so the switch redraws whenever that state changes.
 */
@Composable
fun CherrypicNewSwitch(isEnabled: State<Boolean>, setValue: (Boolean) -> Unit, modifier: Modifier = Modifier) =
    CherrypicNewSwitch(isEnabled.value, setValue, modifier)

@Composable
fun CherrypicNewSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    val isOn = checked; val setOn = onCheckedChange
    val colorManager = getColorManager()
    CherrypicNewSurface(
        modifier = modifier then Modifier.height(32.dp)
                                         .width(52.dp)
                                         .cherrypicClickable(onClick = remember(setOn, isOn) {
                                             {
                                                 setOn(!isOn)
                                             }
                                         }),
        shape = RoundedCornerShape(percent = 100),
        color = if (isOn) colorManager.color800 else COMMON_CHERRYPIC_NEW_SWITCH_SURFACE_BG_COLOR_DISABLED,
        border = BorderStroke(2.dp, if (isOn) colorManager.color300 else COMMON_CHERRYPIC_NEW_SWITCH_SURFACE_BORDER_COLOR_DISABLED)
    ) {
        Box(Modifier.fillMaxSize()) {
            CherrypicNewSurface(
                modifier = Modifier.padding(8.dp)
                                   .size(16.dp)
                                   .aspectRatio(1F)
                                   .align(if (isOn) Alignment.CenterEnd else Alignment.CenterStart),
                shape = CircleShape,
                color = COMMON_CHERRYPIC_NEW_SWITCH_SURFACE_FG_COLOR
            ) {}
        }
    }
}
