/*
 * Draws a user badge as an icon and decodes integer badge codes. UserBadgeIcon picks a drawable by
 * badge and tints it for the color theme, which is read from the color manager unless the caller
 * passes one. getETypeUserBadge turns a nullable integer into a badge.
 */
package com.pellavio.cherrypic.data.enumData.type

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.icon.CherrypicCherrypicerBadge
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * The none and collaborator badges have no branch here, so they draw nothing.
 */
@Composable
fun ETypeUserBadgeBase.UserBadgeIcon(
    modifier: Modifier = Modifier,
    theme: EStickitColorTheme = getColorManager().stickitTheme.value,
) {
    if (this == ETypeUserBadge.admin) {
        CherrypicNewIcon(R.drawable.ic_common_badge_admin, modifier = modifier, width = 20.dp, height = 20.dp)
    } else if (this == ETypeUserBadge.cherryPicker) {
        // The cherry picker badge uses its own composable, which takes the theme instead of a
        // tint.
        CherrypicCherrypicerBadge(modifier = modifier, theme = theme)
    } else if (this == ETypeUserBadge.newbie) {
        // Under the black theme the icon is tinted STICKIT_GRAY50, and every other theme passes a
        // null tint.
        CherrypicNewIcon(
            id = R.drawable.ic_common_badge_newbie,
            modifier = modifier,
            width = 20.dp,
            height = 20.dp,
            tint = if (theme == EStickitColorTheme.black) STICKIT_GRAY50 else null
        )
    } else if (this == ETypeUserBadge.cherryHolicA) {
        CherrypicNewIcon(
            id = R.drawable.ic_common_badge_cherryholic_a,
            modifier = modifier,
            width = 20.dp,
            height = 20.dp,
            tint = when (theme) {
                EStickitColorTheme.black -> STICKIT_GRAY50
                else -> null
            },
        )
    } else if (this == ETypeUserBadge.cherryHolicB) {
        CherrypicNewIcon(
            id = R.drawable.ic_common_badge_cherryholic_b,
            modifier = modifier,
            width = 20.dp,
            height = 20.dp,
            tint = when (theme) {
                // Only this badge takes the theme's own palette: yellow uses its 900 shade, black
                // uses gray, and every other theme uses its 800 shade.
                EStickitColorTheme.yellow -> theme.color900
                EStickitColorTheme.black -> STICKIT_GRAY50
                else -> theme.color800
            }
        )
    }
}

/**
 * For example, 5 gives collaborator, while 6 or null gives null.
 */
fun getETypeUserBadge(type: Int?): ETypeUserBadge? {
    return when (type) {
        0 -> ETypeUserBadge.admin
        1 -> ETypeUserBadge.cherryHolicA
        2 -> ETypeUserBadge.cherryPicker
        3 -> ETypeUserBadge.cherryHolicB
        4 -> ETypeUserBadge.newbie
        5 -> ETypeUserBadge.collaborator
        else -> null
    }
}
