/*
 * Draws the registration screen's round title badge: a circle-shaped surface in the button color
 * holds a user icon tinted with the button foreground color.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.hilt.providers.colorManager
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

@Composable
private fun RegisterTitleIcon(){
    // Read once, so the surface fill and the icon tint both come from the same color manager.
    val colorManager = colorManager

    CherrypicNewSurface(
        shape = CircleShape,
        color = colorManager.buttonColor
    ){
        CherrypicNewIcon(
            size = 50.dp,
            src = R.drawable.all_user_icon,
            padding = 20.dp,
            tint = colorManager.buttonFGColor
        )
    }
}
