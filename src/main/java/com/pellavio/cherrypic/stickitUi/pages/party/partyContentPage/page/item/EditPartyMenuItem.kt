/*
 * Defines a composable lambda with the same `BoxScope.(Color) -> Unit` type as the other item
 * lambdas here, but it ignores its Color argument. The icon and the label are both drawn in
 * STICKIT_GRAY30. The layout copies the delete item: a row at least 120dp wide, the same padding
 * and spacers, and the same text style. The icon and the label text are the only differences.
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
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// "Edit" menu entry; always drawn in gray regardless of the button's content color.
internal val editPartyMenuItem: @Composable BoxScope.(Color) -> Unit = { _ ->
    Row(
        modifier = Modifier
            .widthIn(min = 120.dp)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This icon is 18dp wide against the delete item's 24dp. With the same leading padding and
        // spacer, the label starts 38dp from the row's left edge (10 + 18 + 10), where the delete
        // item's starts at 44dp.
        CherrypicNewIcon(
            anse.yeeun.stickit.ui.R.drawable.my_page_edit_icon,
            width = 18.dp,
            height = 40.dp,
            color = STICKIT_GRAY30,
        )
        // Same 10dp gap as the delete item.
        Spacer(modifier = Modifier.width(10.dp))
        // Text style matches the delete item (14sp size, 20sp line height, weight 700,
        // start-aligned), so the two entries look alike apart from color and label.
        StickitText(
            com.pellavio.cherrypic.R.string.post_page_self_post_menu_edit,
            color = STICKIT_GRAY30,
            stickitTextStyle = ETypographyStickit.newStyle(
                14.sp,
                20.sp,
                FontWeight(700),
                TextAlign.Start,
            ),
        )
        // Together with the 10dp end padding, this spacer leaves at least 25dp to the right of the
        // label.
        Spacer(modifier = Modifier.width(15.dp))
    }
}
