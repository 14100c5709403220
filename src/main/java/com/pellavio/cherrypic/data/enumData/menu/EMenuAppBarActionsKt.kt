/*
 * Draws one app bar action as a 24 dp icon in a 44 dp box, picking the drawable per action through
 * the private getIconRes. When hasNoti is true, it adds a small red dot at the top-left. The Box
 * draws its children in order, so the dot comes second and sits over the icon.
 */
package com.pellavio.cherrypic.data.enumData.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_RED_400
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

@Composable
fun EMenuAppBarActions.Icon(
    onClick: () -> Unit,
    hasNoti: Boolean,
) {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // The click modifier is on the icon, not on the outer Box, so onClick is reached through
        // the icon.
        CherrypicNewIcon(
            iconResId = getIconRes(),
            modifier = Modifier.cherrypicClickable(
                onClick = onClick
            ),
            size = 24.dp,
            boxSize = 44.dp,
            tint = CHERRYPIC_TRUE_BLACK,
        )

        if(hasNoti) {
            // Padding is applied before size, so the 5 dp dot is inset 8 dp from the top and start
            // edges and covers roughly 8 to 13 dp on each axis.
            CherrypicNewSurface(
                modifier = Modifier
                    .padding(8.dp)
                    .size(5.dp)
                    .align(Alignment.TopStart),
                shape = CircleShape,
                color = CHERRYPIC_RED_400
            ) { }
        }
    }

}

/**
 * Drawables resolve through the R imported at the top of this file, not com.pellavio.cherrypic.R.
 * The when has no else, so a new action will not compile until it has an icon.
 */
private fun EMenuAppBarActions.getIconRes(): Int {
    return when (this) {
        EMenuAppBarActions.CHECK_IN_EVENT -> R.drawable.app_bar_action_check_in_event_icon
        EMenuAppBarActions.DIRECT_MESSAGE -> R.drawable.ic_stickit_message
        EMenuAppBarActions.NOTIFICATION -> R.drawable.ic_stickit_alarm
    }
}
