/*
 * Defines the three profile image actions and draws each one as a bordered button showing an icon
 * and a label. MenuItem wraps StickitButton, which passes a color into its content lambda. That
 * one color tints both the icon drawn by Icon and the label looked up through the private textRes.
 * On click, the entry itself is handed to the caller's onClick, so a single handler can branch on
 * GALLERY, DRAW or DELETE.
 */
package com.pellavio.cherrypic.data.enumData.menu

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

enum class EMenuProfileImage {
    GALLERY,
    DRAW,
    DELETE;
}

/**
 * Maps each entry to its label string resource; being private, it is read only by MenuItem in this
 * file.
 */
@get:StringRes
private val EMenuProfileImage.textRes: Int
    get() = when (this) {
        EMenuProfileImage.GALLERY -> R.string.edit_profile_page_profile_menu_gallery
        EMenuProfileImage.DRAW -> R.string.edit_profile_page_profile_menu_draw
        EMenuProfileImage.DELETE -> R.string.edit_profile_page_profile_menu_delete
    }

/**
 * Draws the entry's own drawable at a fixed 24 by 24 dp, tinted with the passed color.
 */
@Composable
fun EMenuProfileImage.Icon(
    colorTheme: EStickitColorTheme,
    color: Color,
    enabled: Boolean,
) {
    when(this) {
        EMenuProfileImage.GALLERY -> CherrypicNewIcon(
            id = anse.yeeun.stickit.ui.R.drawable.profile_edit_gallery_icon,
            width = 24.dp,
            height = 24.dp,
            tint = color
        )
        EMenuProfileImage.DRAW -> CherrypicNewIcon(
            id = anse.yeeun.stickit.ui.R.drawable.profile_edit_draw_icon,
            width = 24.dp,
            height = 24.dp,
            tint = color
        )
        EMenuProfileImage.DELETE -> CherrypicNewIcon(
            id = anse.yeeun.stickit.ui.R.drawable.profile_edit_delete_icon,
            width = 24.dp,
            height = 24.dp,
            tint = color
        )
    }
}

/**
 * The enabled flag here only picks the border color, GRAY30 when true and GRAY90 when false.
 */
@Composable
fun EMenuProfileImage.MenuItem(
    onClick: (EMenuProfileImage) -> Unit,
    colorTheme: EStickitColorTheme,
    enabled: Boolean = true,
) {
    StickitButton(
        modifier = Modifier.widthIn(min = 120.dp),
        onClick = { if(it) { onClick(this@MenuItem) } },
        buttonName = "profileImageMenuItem",
        style = EStyleButtonBase.newStyle(
            borderColor = if(enabled) STICKIT_GRAY30 else STICKIT_GRAY90
        )
    ) { color ->
        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Uses the same content color as the label below, so icon and text always match.
            Icon(colorTheme, color, enabled)
            Spacer(Modifier.width(10.dp))
            StickitText(
                textRes,
                color = color,
                style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(700), TextAlign.Start),
            )
            // With the 10 dp row padding, this makes the right inset 25 dp against 10 dp on the
            // left.
            Spacer(Modifier.width(15.dp))
        }
    }
}
