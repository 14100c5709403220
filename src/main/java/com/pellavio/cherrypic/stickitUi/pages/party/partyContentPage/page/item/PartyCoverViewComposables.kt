/*
 * Seven composable lambdas, each run in a BoxScope with one Color argument, supply the inside of
 * menu buttons and toggles. Five build a single Row in the same order: a 24dp-wide icon or swatch,
 * a 10dp gap, a label in a bold 14sp style with a 20sp line height, and a 15dp trailing gap. The
 * other two show a Switch with a fixed state. Only lambda_4 and lambda_5 read the Color argument;
 * the rest ignore it.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Button contents used by PartyCoverView.
 */
internal object PartyCoverViewComposables {
    /**
     * Report entry drawn in STICKIT_GRAY30, so the Color argument, named marginStartPadding, is
     * never read. The minimum width comes before the padding, so the 120dp floor includes the 10dp
     * side paddings and leaves at least 100dp for the icon, gaps and label.
     */
    internal val lambda_1: @Composable BoxScope.(Color) -> Unit = { marginStartPadding ->
        Row(
            modifier = Modifier
                .widthIn(min = 120.dp)
                .padding(
                    start = 10.dp,
                    end = 10.dp,
                    top = 8.dp,
                    bottom = 8.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is 40dp tall, so it sets the row height: 40dp plus 8dp top and bottom
            // padding gives 56dp. At default font scale this is taller than the 20sp text line.
            CherrypicNewIcon(
                id = anse.yeeun.stickit.ui.R.drawable.all_report_icon,
                contentDescription = null,
                width = 24.dp,
                height = 40.dp,
                tint = STICKIT_GRAY30,
                marginStart = 0.dp
            )

            // Every Row in this object puts the same 10dp gap between icon and label.
            Spacer(Modifier.width(10.dp))

            val stickitTextNewStyle = ETypographyStickit.newStyle(
                typo = 14.sp,
                lineHeight = 20.sp,
                weight = FontWeight(700)
            )
            StickitText(
                id = R.string.post_page_comment_menu_report,
                color = STICKIT_GRAY30,
                newStyle = stickitTextNewStyle
            )

            // Together with the 10dp end padding, this leaves 25dp after the label.
            Spacer(Modifier.width(15.dp))
        }
    }

    /**
     * Same layout as lambda_1 but with the modify label and wrapContentSize instead of a 120dp
     * minimum. Its width follows the content: 10 + 24 + 10 + label + 15 + 10 = 69dp plus the label
     * width.
     */
    internal val lambda_2: @Composable BoxScope.(Color) -> Unit = { marginStartPadding ->
        Row(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    start = 10.dp,
                    end = 10.dp,
                    top = 8.dp,
                    bottom = 8.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CherrypicNewIcon(
                id = anse.yeeun.stickit.ui.R.drawable.all_report_icon,
                contentDescription = null,
                width = 24.dp,
                height = 40.dp,
                tint = STICKIT_GRAY30,
                marginStart = 0.dp
            )

            Spacer(Modifier.width(10.dp))

            val stickitTextNewStyle = ETypographyStickit.newStyle(
                typo = 14.sp,
                lineHeight = 20.sp,
                weight = FontWeight(700)
            )
            StickitText(
                id = R.string.post_page_comment_menu_modify,
                color = STICKIT_GRAY30,
                newStyle = stickitTextNewStyle
            )

            Spacer(Modifier.width(15.dp))
        }
    }

    /**
     * Shows an unchecked Switch. The Color argument is ignored and the change handler is empty, so
     * the shown state comes only from this constant.
     */
    internal val lambda_3: @Composable BoxScope.(Color) -> Unit = { _ ->
        Switch(
            checked = false,
            onCheckedChange = {}
        )
    }

    /**
     * Delete entry whose color comes from the caller. The argument fills the square swatch and
     * colors the label, so one value sets both.
     */
    internal val lambda_4: @Composable BoxScope.(Color) -> Unit = { marginStartPadding ->
        Row(
            modifier = Modifier
                .widthIn(min = 120.dp)
                .padding(
                    start = 10.dp,
                    end = 10.dp,
                    top = 8.dp,
                    bottom = 8.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A 24dp square with small rounded corners fills the icon slot. This row is therefore
            // 24dp plus 16dp of padding tall, unless the text line is taller.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(
                        color = marginStartPadding,
                        shape = ShapeDefaults.Small
                    )
            )

            Spacer(Modifier.width(10.dp))

            val stickitTextNewStyle = ETypographyStickit.newStyle(
                typo = 14.sp,
                lineHeight = 20.sp,
                weight = FontWeight(700)
            )
            StickitText(
                id = R.string.party_content_page_cover_delete,
                color = marginStartPadding,
                newStyle = stickitTextNewStyle
            )

            Spacer(Modifier.width(15.dp))
        }
    }

    /**
     * Edit entry. The Color argument tints the icon and the label alike.
     */
    internal val lambda_5: @Composable BoxScope.(Color) -> Unit = { marginStartPadding ->
        Row(
            modifier = Modifier
                .widthIn(min = 120.dp)
                .padding(
                    start = 10.dp,
                    end = 10.dp,
                    top = 8.dp,
                    bottom = 8.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Material Icon sized 24dp square, not 24x40dp like the report icons, so this row is
            // shorter than lambda_1's.
            Icon(
                painter = painterResource(R.drawable.all_edit_icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = marginStartPadding
            )

            Spacer(Modifier.width(10.dp))

            val stickitTextNewStyle = ETypographyStickit.newStyle(
                typo = 14.sp,
                lineHeight = 20.sp,
                weight = FontWeight(700)
            )
            StickitText(
                id = R.string.party_content_page_cover_edit,
                color = marginStartPadding,
                newStyle = stickitTextNewStyle
            )

            Spacer(Modifier.width(15.dp))
        }
    }

    /**
     * Same as lambda_3 but always shown checked.
     */
    internal val lambda_6: @Composable BoxScope.(Color) -> Unit = { _ ->
        Switch(
            checked = true,
            onCheckedChange = {}
        )
    }

    /**
     * Report entry like lambda_1, with the same 10dp and 8dp padding given as horizontal and
     * vertical pairs. The icon call leaves contentDescription and marginStart to the defaults of
     * CherrypicNewIcon.
     */
    internal val lambda_7: @Composable BoxScope.(Color) -> Unit = { _ ->
        Row(
            modifier = Modifier
                .widthIn(min = 120.dp)
                .padding(horizontal = 10.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CherrypicNewIcon(
                id = anse.yeeun.stickit.ui.R.drawable.all_report_icon,
                width = 24.dp,
                height = 40.dp,
                tint = STICKIT_GRAY30
            )

            Spacer(Modifier.width(10.dp))

            // The only style in this object that sets textAlign explicitly.
            val stickitTextNewStyle = ETypographyStickit.newStyle(
                typo = 14.sp,
                lineHeight = 20.sp,
                weight = FontWeight(700),
                textAlign = TextAlign.Start
            )
            StickitText(
                id = R.string.post_page_comment_menu_report,
                color = STICKIT_GRAY30,
                newStyle = stickitTextNewStyle
            )

            Spacer(Modifier.width(15.dp))
        }
    }
}
