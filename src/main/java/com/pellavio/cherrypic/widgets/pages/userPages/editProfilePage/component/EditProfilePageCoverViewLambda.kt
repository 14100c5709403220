/*
 * Composable lambda with a BoxScope receiver that draws the profile-edit camera icon in the center
 * of the enclosing Box, tinted with the color the caller passes in.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

import anse.yeeun.stickit.ui.R

val EditProfilePageCoverViewLambda: @Composable
    /**
     * The BoxScope receiver provides Modifier.align, so callers must invoke it inside a Box
     * content block; the icon size is fixed at 16 by 30 dp.
     */
    BoxScope.(Color) -> Unit = { iconTint ->
    CherrypicNewIcon(
        iconRes = R.drawable.profile_edit_camera_icon,
        modifier = Modifier.align(Alignment.Center),
        width = 16.dp,
        height = 30.dp,
        tint = iconTint
    )
}
