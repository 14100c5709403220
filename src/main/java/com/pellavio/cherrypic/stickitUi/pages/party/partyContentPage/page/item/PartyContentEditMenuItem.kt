/*
 * Builds the body of an edit menu entry as a composable lambda with a BoxScope receiver and a
 * Color argument: a row at least 120 dp wide holding an edit icon and the edit label, left-aligned
 * and vertically centered. The string comes from the imported app R, so the drawable's R is
 * written out in full.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item

import androidx.compose.foundation.layout.Arrangement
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

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// Button content is drawn in a fixed gray, ignoring the color passed in.
internal val partyContentEditMenuItem: @Composable BoxScope.(Color) -> Unit = {
        Row(
            modifier = Modifier
                .widthIn(min = 120.dp)
                .padding(
                    horizontal = 10.dp,
                    vertical = 8.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 18 dp glyph sits in a 40 dp box, and the box size, not the glyph size, counts
            // toward the row's width.
            CherrypicNewIcon(
                anse.yeeun.stickit.ui.R.drawable.my_page_edit_icon,
                iconSize = 18.dp,
                boxSize = 40.dp,
                tint = STICKIT_GRAY30
            )
            Spacer(modifier = Modifier.width(10.dp))
            // Icon and label share STICKIT_GRAY30, so the whole entry reads in one tone; the label
            // uses 14 sp text on a 20 sp line at weight 700.
            StickitText(
                R.string.post_page_self_post_menu_edit,
                fontColor = STICKIT_GRAY30,
                style = ETypographyStickit.newStyle(
                    14.sp,
                    20.sp,
                    FontWeight(700),
                    TextAlign.Start
                )
            )
            // Width adds up as 10 dp padding + 40 dp box + 10 dp gap + label + 15 dp spacer + 10
            // dp padding = 85 dp plus the label, so widthIn(min = 120.dp) only widens rows whose
            // label is under 35 dp.
            Spacer(modifier = Modifier.width(15.dp))
        }
    }
