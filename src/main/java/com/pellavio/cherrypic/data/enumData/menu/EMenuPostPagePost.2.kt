/*
 * Renders one row of the post page's menu for an EMenuPostPagePost value: an icon, a 10dp gap and
 * bold 14sp gray text, with the row clickable. Menu is the only public entry. It gets the drawable
 * from Icon and the string resource from textRes. Both are exhaustive when-switches over the three
 * entries, so a new entry needs a branch in each.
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

@Composable
fun EMenuPostPagePost.Menu(onClickMenu: (EMenuPostPagePost) -> Unit) {
    Row(
        modifier = Modifier
            .widthIn(min = 120.dp)
            .padding(horizontal = 20.dp, vertical = 5.dp)
            .cherrypicClickable { onClickMenu(this@Menu) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        this@Menu.Icon()
        Spacer(Modifier.width(10.dp))
        StickitText(
            text = this@Menu.textRes(),
            color = STICKIT_GRAY30,
            style = ETypographyStickit.newStyle(
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Start
            )
        )
    }
}

@Composable
private fun EMenuPostPagePost.Icon() {
    // Every icon is 24 by 24 dp, and BLOCK and BLOCKED show opposite drawables, hide and see.
    when(this) {
        EMenuPostPagePost.BLOCK -> {
            CherrypicNewIcon(
                resId = R.drawable.all_hide_icon,
                width = 24.dp,
                height = 24.dp
            )
        }
        EMenuPostPagePost.BLOCKED -> {
            CherrypicNewIcon(
                resId = R.drawable.all_see_icon,
                width = 24.dp,
                height = 24.dp
            )
        }
        EMenuPostPagePost.REPORT -> {
            // REPORT's drawable comes from a different R class than the other two icons.
            CherrypicNewIcon(
                resId = anse.yeeun.stickit.ui.R.drawable.all_report_icon,
                width = 24.dp,
                height = 24.dp
            )
        }
    }
}

/**
 * Returns a string resource id, not text. BLOCK and BLOCKED map to the off and on variants of the
 * same hide-post string, paired like their icons in Icon.
 */
private fun EMenuPostPagePost.textRes() = when(this) {
    EMenuPostPagePost.BLOCK -> { R.string.post_page_menu_hide_post_off }
    EMenuPostPagePost.BLOCKED -> { R.string.post_page_menu_hide_post_on }
    EMenuPostPagePost.REPORT -> { R.string.post_report_menu_page_report }
}
