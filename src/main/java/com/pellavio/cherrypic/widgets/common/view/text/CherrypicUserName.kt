/*
 * Lays out a name on one line and, when isCherrypicer is set, a badge icon after it, both centred
 * vertically in one row. The caller's modifier goes to the name, not the row.
 */
package com.pellavio.cherrypic.widgets.common.view.text

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

/** A user's name on one line, followed by the subscriber badge ([blueCheckWidth] dp) for a subscriber. */
@Composable
fun CherrypicUserName(
    name: String,
    modifier: Modifier = Modifier,
    fontSize: Float = 15f,
    blueCheckWidth: Float = 20f,
    isCherrypicer: Boolean = false,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The line height is 1.5 times the font size (15 gives 22.5), and a long name ends in an
        // ellipsis.
        CherrypicNewText(
            text = name, modifier = modifier, color = STICKIT_GRAY0, fontSize = fontSize, lineHeight = fontSize * 1.5f,
            maxLines = 1, overflow = TextOverflow.Ellipsis,
        )
        if (isCherrypicer) {
            Spacer(Modifier.width(2.dp))
            // The badge size comes from blueCheckWidth in dp, so the default is 20.dp.
            CherrypicNewIcon(iconRes = R.drawable.new_ic_common_cherrypicer_badge_cynical_mono, size = blueCheckWidth.dp)
        }
    }
}
