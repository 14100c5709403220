/*
 * Defines a composable lambda that lays out an icon and a label side by side in a row, centered
 * vertically. Both are tinted with the color passed in by the caller. It has the same
 * `BoxScope.(Color) -> Unit` type as the other item lambdas in this package, so any of them can
 * fill the same slot. The row is at least 120dp wide, with 10dp of horizontal padding and 8dp of
 * vertical padding.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item

import androidx.compose.foundation.layout.BoxScope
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

import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// "Delete" menu entry, tinted with the button's content color.
internal val deletePartyMenuItem: @Composable BoxScope.(Color) -> Unit = { color ->
    Row(
        modifier = Modifier
            .widthIn(min = 120.dp)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon box is 24dp by 40dp, so it is taller than the text's 20sp line height. At a
        // font scale of 1, the row's content is therefore 40dp high, or 56dp once the padding is
        // added.
        CherrypicNewIcon(
            anse.yeeun.stickit.ui.R.drawable.profile_edit_delete_icon,
            width = 24.dp,
            height = 40.dp,
            color = color,
        )
        // Fixed 10dp gap between the icon and the label.
        Spacer(modifier = Modifier.width(10.dp))
        // The label uses 14sp text on a 20sp line height, at weight 700 and start-aligned, in the
        // same color as the icon.
        StickitText(
            com.pellavio.cherrypic.R.string.post_page_comment_menu_delete,
            color = color,
            stickitTextStyle = ETypographyStickit.newStyle(
                14.sp,
                20.sp,
                FontWeight(700),
                TextAlign.Start,
            ),
        )
        // This 15dp spacer adds to the row's 10dp end padding, so the label ends at least 25dp
        // from the row's right edge.
        Spacer(modifier = Modifier.width(15.dp))
    }
}
