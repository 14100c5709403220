/*
 * Renders one entry of the menu for the user's own post as a tappable row: an icon chosen per
 * entry, a 10 dp gap, then the entry's bold 14 sp label. The icon and label share one gray tint. A
 * tap hands the same enum value back through onClickMenu, so the caller decides what edit or
 * delete does.
 */
package com.pellavio.cherrypic.data.enumData.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Called on the enum value itself, which is passed unchanged to onClickMenu on tap.
 */
@Composable
fun EMenuPostPageSelfPost.Menu(
    onClickMenu: (EMenuPostPageSelfPost) -> Unit,
) {
    // widthIn keeps the row at least 120 dp wide however short the label is. Because
    // cherrypicClickable comes after padding in the chain, touches in the 20/5 dp padding fall
    // outside the click area.
    Row(
        modifier = Modifier
            .widthIn(min = 120.dp)
            .padding(horizontal = 20.dp, vertical = 5.dp)
            .cherrypicClickable { onClickMenu(this@Menu) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon and label both resolve from the receiver, so each entry draws its own pair.
        Icon()
        Spacer(Modifier.width(10.dp))
        StickitText(
            textRes = textRes(),
            color = STICKIT_GRAY30,
            style = ETypographyStickit.newStyle(
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Start,
            )
        )
    }
}

@Composable
private fun EMenuPostPageSelfPost.Icon() {
    when (this) {
        EMenuPostPageSelfPost.EDIT -> {
            // The edit icon is drawn 18 by 24 dp, narrower than the 24 by 24 dp delete icon.
            CherrypicNewIcon(
                imgRes = anse.yeeun.stickit.ui.R.drawable.my_page_edit_icon,
                width = 18.dp,
                height = 24.dp,
                tint = STICKIT_GRAY30,
            )
        }
        EMenuPostPageSelfPost.DELETE -> {
            CherrypicNewIcon(
                imgRes = anse.yeeun.stickit.ui.R.drawable.profile_edit_delete_icon,
                width = 24.dp,
                height = 24.dp,
                tint = STICKIT_GRAY30,
            )
        }
        else -> {}
    }

}

/**
 * This when expression has no else branch, so every constant needs a string here or the code will
 * not compile.
 */
private fun EMenuPostPageSelfPost.textRes(): Int = when (this) {
    EMenuPostPageSelfPost.EDIT -> R.string.post_page_self_post_menu_edit
    EMenuPostPageSelfPost.DELETE -> R.string.post_page_self_post_menu_delete
}
