/*
 * Renders one row of the comment action menu for an EMenuComment constant: a gray-tinted icon
 * chosen by Icon, a 10 dp gap, and a bold label whose text comes from textRes, all inside one
 * clickable Row. MenuItem is the only public entry point. It passes the constant itself back to
 * onClick, so one callback can serve every row and branch on which one was tapped.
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
 * Pin and release-pin use the same 18x24 dp pin drawable, so those two rows differ only in their
 * label. Report and delete use square 24x24 dp icons, and every icon gets the STICKIT_GRAY30 tint.
 */
@Composable
private fun EMenuComment.Icon() {
    when(this) {
        EMenuComment.PIN_COMMENT -> {
            CherrypicNewIcon(
                anse.yeeun.stickit.ui.R.drawable.all_pin_icon,
                width = 18.dp,
                height = 24.dp,
                iconTint = STICKIT_GRAY30,
            )
        }
        EMenuComment.RELEASE_PIN_COMMENT -> {
            CherrypicNewIcon(
                anse.yeeun.stickit.ui.R.drawable.all_pin_icon,
                width = 18.dp,
                height = 24.dp,
                iconTint = STICKIT_GRAY30,
            )
        }
        EMenuComment.REPORT_COMMENT -> {
            CherrypicNewIcon(
                anse.yeeun.stickit.ui.R.drawable.all_report_icon,
                width = 24.dp,
                height = 24.dp,
                iconTint = STICKIT_GRAY30,
            )
        }
        EMenuComment.DELETE_COMMENT -> {
            CherrypicNewIcon(
                anse.yeeun.stickit.ui.R.drawable.profile_edit_delete_icon,
                width = 24.dp,
                height = 24.dp,
                iconTint = STICKIT_GRAY30,
            )
        }
    }
}

/**
 * This is a when expression with no else branch, so adding a constant to EMenuComment will not
 * compile until it has a string resource here.
 */
@StringRes
private fun EMenuComment.textRes(): Int {
    return when(this) {
        EMenuComment.PIN_COMMENT -> R.string.post_page_comment_menu_pin
        EMenuComment.RELEASE_PIN_COMMENT -> R.string.post_page_comment_menu_pin_release
        EMenuComment.REPORT_COMMENT -> R.string.post_page_comment_menu_report
        EMenuComment.DELETE_COMMENT -> R.string.post_page_comment_menu_delete
    }
}

@Composable
fun EMenuComment.MenuItem(
    onClick: (EMenuComment) -> Unit
) {
    // Clickable comes first in the modifier chain, so the tap area includes the padding.
    // widthIn(120.dp) sets only a minimum width, so a long label can make the row wider.
    Row(
        modifier = Modifier
            .cherrypicClickable { onClick(this) }
            .widthIn(120.dp)
            .padding(vertical = 8.dp, horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Inside the Row content lambda, the receiver is RowScope, so the enum constant has to be
        // reached through this@MenuItem.
        this@MenuItem.Icon()
        Spacer(Modifier.width(10.dp))
        StickitText(
            stringRes = this@MenuItem.textRes(),
            textColor = STICKIT_GRAY30,
            textStyle = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(700), TextAlign.Start)
        )
        // This 15 dp spacer adds to the 10 dp horizontal padding, leaving 25 dp after the label at
        // the row's natural width.
        Spacer(Modifier.width(15.dp))
    }
}
