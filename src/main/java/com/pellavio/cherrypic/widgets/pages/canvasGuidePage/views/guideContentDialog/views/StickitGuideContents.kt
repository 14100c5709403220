/*
 * Lays out the shared pieces of a guide dialog's content: a header row that puts a tool icon
 * before the tool's title, and a centred block that stacks a subtitle over its explanation. Both
 * take string and drawable resource ids, and style them with the Stickit typography and gray
 * colours.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views.guideContentDialog.views

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY40
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/** The head of a guide dialog: the tool's icon (iconHeight high, after iconPadding) and its name. */
@Composable
fun StickitGuideHeaderContent(
    @StringRes titleRes: Int,
    @DrawableRes iconRes: Int,
    iconHeight: Dp = 24.dp,
    iconPadding: Dp = 0.dp,
) {
    // The start inset is 20 dp plus iconPadding, so iconPadding = 4.dp gives 24 dp on the left,
    // while the top and end insets stay at 20 dp.
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 20.dp + iconPadding, top = 20.dp, end = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // iconHeight is passed as iconSize while size stays at 40 dp, so only the icon's own
        // height changes from one caller to another.
        CherrypicNewIcon(iconRes, iconSize = iconHeight, size = 40.dp)
        Spacer(Modifier.width(8.dp))
        StickitText(titleRes, style = ETypographyStickit.Title5.style(), color = STICKIT_GRAY0)
    }
}

/** One explanation of a guide: a centred subtitle over its text. */
@Composable
fun StickitGuideTextContent(
    @StringRes subtitle: Int,
    @StringRes content: Int,
) {
    // The Column centres both texts as blocks, and TextAlign.Center in each style also centres
    // every line of a text that wraps.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        StickitText(subtitle, style = ETypographyStickit.S2.style(TextAlign.Center), color = STICKIT_GRAY0)
        Spacer(Modifier.height(8.dp))
        StickitText(content, style = ETypographyStickit.Body2.style(TextAlign.Center), color = STICKIT_GRAY40)
    }
}
